#!/usr/bin/env bash
# Unpacks the AAR libraries into the class output, compiles their resources and the app's with aapt2,
# links them into resources.ap_ with the R classes, and writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
B=$1
classes=$B/classes; work=$B/aar; flat=$B/flat; gen=$B/generated-sources/r
mkdir -p "$classes" "$work" "$flat" "$gen"
pkgs=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"; fi
    touch "$dir/.done"
  fi
  if [ -f "$flat/$name.zip" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
fw=$B/framework/framework.apk
[ -f "$fw" ] || (cd "$B/framework" && zip -q -0 framework.apk resources.arsc AndroidManifest.xml)
inputs=()
for z in "$flat"/*.zip; do inputs+=(-R "$z"); done
rm -f "$B/app-res.zip"
[ -d "$root/src/main/res" ] && aapt2 compile --dir "$root/src/main/res" -o "$B/app-res.zip"
app=(); [ -f "$B/app-res.zip" ] && app=(-R "$B/app-res.zip")
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt2 link -I "$fw" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${inputs[@]}" "${app[@]}" "${assets[@]}" --java "$gen" --extra-packages "$extra" \
  -o "$B/resources.ap_"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_custom_package=com.telsato.ghiklmn
android_merged_manifest=$root/src/main/AndroidManifest.xml
PROPS
