#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs:
# classes.jar of each AAR -> target/classes (test-scope AARs -> target/test-classes); res/ of the
# app and of every AAR -> aapt v1 -> target/resources.ap_ + R.java for the app package, for the
# extra packages in $1 (colon-separated) and for every AAR whose classes use their own R;
# then Robolectric's test_config.properties pointing at the manifest, assets and resources.ap_.
set -eu
T=${2:-target}; FW=/usr/share/android-framework-res/framework-res.apk; M=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1"; }
for f in $T/aar-test/*.aar; do unzip -p "$f" classes.jar > $T/tmp.jar; unzip -qo $T/tmp.jar -d $T/test-classes; done
S=""; P="$1"
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes
  p=$(pkg_of "$d/AndroidManifest.xml")
  if unzip -p "$d/classes.jar" | grep -aqF "$(echo "$p" | tr . /)/R\$"; then P="$P:$p"; fi
  [ -d "$d/res" ] && S="$S -S $d/res"
done
# aapt v1 knows no <id> tag (an aapt2 shorthand), rejects a format on an android: attr and
# forward references to ids that a layout declares further down
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' {} +
find $T/aar -path '*/res/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -I $FW -M $M -S src/main/res $S \
  -F $T/resources.ap_ -J $T/generated-sources/r --extra-packages "$P"
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/$M
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=$(pkg_of $M)
END
rm -f $T/aar/*.aar $T/aar-test/*.aar  # copied afresh each build, so no stale version lingers
