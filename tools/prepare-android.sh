#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven cannot) and links the app's resources with Debian's aapt,
# which writes com.lantelin.cheguo.R, com.lantelin.common.R and each AAR package's R.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar"
res_args=() packages=com.lantelin.common
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
# AARs only the tests need (Robolectric's androidx.test) go to the test class path
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] && continue
  name=$(basename "$aar" .aar); dir="$target/aar/test-$name"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$target/test-classes" -x 'META-INF/*' || [ $? = 11 ]
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" --output-text-symbols "$target" -F "$target/resources.ap_"
