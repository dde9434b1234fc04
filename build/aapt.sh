#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied into target/aar: unpacks
# them, puts their classes on the class path (target/classes), makes R.java and the resource APK
# with Debian's aapt, and tells Robolectric where the APK, manifest and assets lie.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for file in $out/aar/*.aar; do
    aar=${file%.aar}/
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out/classes
    done
    [ -d "${aar}res" ] && res+=(-S "${aar}res")
    packages+=("$(grep -o 'package="[^"]*"' "${aar}AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=ancientchinese.classic.chinese
PROPS
