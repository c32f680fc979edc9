#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied the
# AARs to target/aar/main (the support library) and target/aar/test (all, Robolectric's too).
# Maven puts no AAR on a class path, so this unpacks them: the classes of the support library go
# to target/classes, those of test-only AARs to target/test-classes. Debian's aapt then links
# src/main/res with the support library's res into target/resources.ap_, the package Robolectric
# loads (named in com/android/tools/test_config.properties), and writes R for the app and for
# each library package under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
res_dirs=(-S src/main/res)
packages=()

# unpack AAR CLASSES_DIR [with-res]
unpack() {
    local dir="$target/aar/unpacked/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$2"
    fi
    if [ "${3:-}" = with-res ]; then
        if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$target"/aar/main/*.aar; do
    unpack "$aar" "$target/classes" with-res
done
for aar in "$target"/aar/test/*.aar; do
    if [ ! -e "$target/aar/main/$(basename "$aar")" ]; then unpack "$aar" "$target/test-classes"; fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
# The manifest is named too: Robolectric registers the manifest's receivers only from that file.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$target/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
