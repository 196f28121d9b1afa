#!/usr/bin/env bash
# Prepares the Android parts that plain Maven can't: explodes the AARs that copy-dependencies put in
# target/aar-files (and target/test-aar-files), runs Debian's aapt over the app's and the libraries'
# resources into target/resources.ap_ and R.java, and writes Robolectric's test_config.properties.
# Called by maven-antrun-plugin in generate-sources with the project's base directory.
set -euo pipefail
base=${1:?base dir}
cd "$base"
target=target
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt or framework-res.apk missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
[ -f src/main/AndroidManifest.xml ] || { echo "src/main/AndroidManifest.xml missing" >&2; exit 1; }

explode() { # $1 = folder of .aar files, $2 = classes output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aars/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && jar xf "$base/$aar")
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$j" ] && (cd "$2" && jar xf "$base/$j")
      done
      rm -rf "$2/META-INF"
    fi
  done
}
explode $target/aar-files $target/aars-classes
explode $target/test-aar-files $target/test-aars-classes

res=(-S src/main/res)
pkgs=()
for aar in $target/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx com.shopping.mall.kuayu | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
tmp=$(mktemp -d)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$fw" "${res[@]}" "${assets[@]}" \
  -J "$tmp" --custom-package com.shopping.mall.kuayu --extra-packages "$extra" \
  -F $target/resources.ap_
out=$target/generated-sources/r
(cd "$tmp" && find . -name R.java) | while read -r f; do
  mkdir -p "$out/$(dirname "$f")"
  cmp -s "$tmp/$f" "$out/$f" || cp "$tmp/$f" "$out/$f"
done
rm -rf "$tmp"

cfg=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$target/resources.ap_
android_custom_package=com.shopping.mall.kuayu
P
