#!/bin/bash
# Unpacks the AARs copied to target/aar, runs aapt, writes Robolectric's test_config.properties.
set -e
T=$PWD/target
mkdir -p $T/classes $T/test-libs $T/generated-sources/r $T/test-classes/com/android/tools
S=() P=()
for f in $T/aar/*/*.aar; do
  d=${f%.aar}; rm -rf $d
  unzip -qo $f -d $d
  out=$T/classes; [[ $f == $T/aar/test/* ]] && out=$T/test-libs
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  [[ -d $d/res && $out == $T/classes ]] || continue
  find $d/res -name '*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  S+=(-S $d/res) P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
[ -d src/main/res ] && S=(-S src/main/res "${S[@]}")
aapt package -f -m --auto-add-overlay --no-crunch --min-sdk-version 21 --target-sdk-version 29 \
  -M src/main/AndroidManifest.xml "${S[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $(IFS=:; echo "${P[*]}") -J $T/generated-sources/r -F $T/resources.ap_
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$T/resources.ap_" android_custom_package=com.ixvimex.oppo \
  > $T/test-classes/com/android/tools/test_config.properties
