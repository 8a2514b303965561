#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files (Maven puts no AAR on a class path): their
# classes go into target/classes, on the compile and test class path. Then compiles src/main/res with the unpacked AARs' res by Debian's aapt: R.java for the app and each
# library package into target/generated-sources/r, the resources apk for Robolectric, and the
# test_config.properties that points Robolectric at them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/aars"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  if [ ! -f "$target/aars/$name/AndroidManifest.xml" ]; then
    unzip -qo "$file" -d "$target/aars/$name"
    if [ "$name" != test-monitor ]; then
      for jar in "$target/aars/$name"/classes.jar "$target/aars/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
      done
    fi
  fi
done
res=(-S "$base/src/main/res")
packages=com.midalin.ybnanychat
for aar in "$target"/aars/*; do
  if [ -d "$aar/res" ] && [ "$(basename "$aar")" != test-monitor ]; then
    res+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/robolectric/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The app keeps its own Manifest.java (the permission class aapt writes); the generated copies go.
find "$target/generated-sources/r" -name Manifest.java -delete
cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.midalin.vbn
PROPS
