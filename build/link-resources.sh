#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs are copied into target/aars. Unpacks each AAR, puts
# its classes in target/classes, links all resources with Debian's aapt v1 into target/app.ap_ and
# the libraries' R classes into target/generated-sources/aapt (the app keeps its own R.java), and
# tells Robolectric where the linked resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target gen=target/generated-sources/aapt
rm -rf $t/aar $gen
mkdir -p $t/classes/com/android/tools $gen
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows only the older form of an id declaration.
    find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $t/app.ap_
rm -r $gen/com/dravitro
cat > $t/classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dravitro.elitedoublechancebettips
END
