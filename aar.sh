#!/bin/sh
# Maven puts no AAR on a class path. For each AAR copied to target/dependency: its jars ->
# target/classes; its res/ + the app's res -> aapt v1 -> target/app.ap_ (Robolectric reads it,
# see test_config.properties) + R classes for every library package.
set -e
cd target
rm -rf r && mkdir r
S= P=
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d classes; done
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then
    # aapt v1 (API 29) knows neither aapt2's <id name=..>, nor a format on an android: attr
    # (constraintlayout), nor android:lStar (API 31, core >= 1.7)
    find $d/res -path '*/values*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' -e '/"android:lStar"/d' {} +
    S="$S -S $d/res"
    P="$P:$(grep -om1 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../001_wbyy/src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../001_wbyy/src/main/res $S \
  --extra-packages ${P#:} -J r -F app.ap_
# androidx.core reads R.styleable.ColorStateListItem_android_lStar on API >= 31
sed -i 's/int ColorStateListItem_lStar = \([0-9]*\);/&public static final int ColorStateListItem_android_lStar=\1;/' \
  r/androidx/core/R.java
# the app's R is hand-written in src/main/java (ids pinned by res/values/public.xml);
# dependency/ goes so that a changed dependency set leaves no stale AAR behind
rm -r r/com/bridalor/donchuang/wbyy dependency
javac --release 17 -d classes $(find r -name R.java)
