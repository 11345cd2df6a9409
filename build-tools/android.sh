#!/usr/bin/env bash
# Makes what Android's build would: unpacks each AAR's classes.jar onto the class path (target/classes),
# runs Debian's aapt over src/main/res with the support AARs' res to write R and the resource package,
# and points Robolectric at the manifest, that package and the assets.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-res/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" classes.jar 'res/*' -d "$dir" 2>/dev/null || true
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$t/classes" || [ $? -eq 11 ]; fi
    fi
done
res=(-S "$base/src/main/res")
for lib in recyclerview-v7 coordinatorlayout support-media-compat support-compat; do
    res+=(-S "$t/aar-res/com.android.support.$lib-28.0.0/res")
done
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=teco.meterintall
PROPS
