#!/bin/sh
# Run by Maven in generate-sources: unpacks each support AAR's classes into target/classes (the
# compile and test class path), those of test-only AARs into target/test-classes, and makes R
# for the app and the libraries with Debian's aapt.
set -e
T=target
R=$T/generated-sources/r
mkdir -p "$R" "$T/classes" "$T/aar-x"
RES=""
PKGS="com.renredex.imagepicker:com.gun0912.tedpermission"
for a in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$a" .aar)"
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
    for j in "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
    if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
done
# Test-only AARs (Robolectric's androidx.test) go on the test class path alone.
for a in "$T"/aar-test/*.aar; do
    if [ ! -f "$T/aar/$(basename "$a")" ]; then
        d="$T/aar-x/test-$(basename "$a" .aar)"
        mkdir -p "$d" "$T/test-classes"
        unzip -qo "$a" classes.jar -d "$d"
        unzip -qo "$d/classes.jar" -d "$T/test-classes"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
    -J "$R" -F "$T/resources.ap_"
