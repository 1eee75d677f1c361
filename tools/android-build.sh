#!/usr/bin/env bash
# Build steps Maven has no plugin for: unpacks the AARs that the dependency plugin copied, makes R
# and the resources file with Debian's aapt, and compiles native-lib with gcc.
# Usage: android-build.sh <target dir> <content base URL> <java home>
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target=$1 base_url=$2 java_home=$3
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/native"
res_args=() packages=()
for aar in "$target"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aars/unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  # AARs the app itself uses go with the app's classes; test-only ones with the test classes.
  out=$target/test-classes
  [ -f "$target/aars/main/$name.aar" ] && out=$target/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  [ "$out" = "$target/classes" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$top/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -DBASE_URL="\"$base_url\"" -o "$target/native/libnative-lib.so" "$top/src/main/cpp/native-lib.c"
