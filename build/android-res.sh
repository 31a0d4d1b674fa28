#!/usr/bin/env bash
# Prepares the Android parts that Maven cannot: unpacks each AAR's classes into target/classes,
# makes the AAR resources readable by Debian's aapt, and packages all resources (and assets) with
# R.java for the app, the dictionary module and every library.
set -euo pipefail
target=$1; aars=$target/aar; gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes"
pkgs=(); res=()
for a in "$aars"/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a")
  [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -qo "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$target/classes" && unzip -qo "$j"); done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}"):ir.welnevo.dictionarymodule
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=garvidor.companyapp.training
P
