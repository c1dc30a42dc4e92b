#!/bin/bash
# Unpacks the support-library AARs that copy-dependencies put in target/aar (classes into
# target/classes, res into aapt), then has aapt write R for the app and the packages the code
# takes R from, and the resource apk that Robolectric loads.
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/generated-test-resources/robolectric/com/android/tools
RES_ARGS=()
PKGS="com.veltarex.service:com.veltarex:com.veltarex.loading:com.veltarex.photo:com.veltarex.service.ui:com.veltarex.ssdk.share:com.veltarex.zxing:com.veltarex.sdl.util"
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
# AARs that Robolectric brings for tests: classes only, onto the test class path
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=$T/aar-x/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d $T/test-classes -x 'META-INF/*' || [ $? -eq 11 ]
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -0 ogg -0 mp3 -0 wav \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"
cat > $T/generated-test-resources/robolectric/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.veltarex.hera.share
P
