#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to $1/aar: each into $1/unpacked/<name>, all their classes
# into $1/android-libs.jar, and for aapt the res/ folders ($1/res-dirs.txt) and the packages of the
# AARs that have resources ($1/res-packages.txt, joined by ':').
set -eu
target=$1
rm -rf "$target/unpacked" "$target/merged"
mkdir -p "$target/unpacked" "$target/merged"
: > "$target/res-dirs.txt"
packages=()
for aar in "$target"/aar/*.aar; do
    dir="$target/unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/merged" && unzip -q -o "$jar")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        echo "$dir/res" >> "$target/res-dirs.txt"
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
(IFS=:; echo "${packages[*]}") > "$target/res-packages.txt"
rm -rf "$target/merged/META-INF"
(cd "$target/merged" && jar cf "$target/android-libs.jar" .)
