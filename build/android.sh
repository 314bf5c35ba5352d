#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (see ../shared/ANDROID-BUILD.md):
# unzips the AARs that copy-dependencies put in target/aars, puts their classes into target/classes,
# and links the app's and the AARs' resources with Debian's aapt, which writes R.java for every
# package and target/aapt/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aapt $t/generated-sources/r
if [ ! -f $t/aar/.done ]; then
  rm -rf $t/aar
  for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes
    done
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor a format on an android: attr in declare-styleable.
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
    fi
  done
  touch $t/aar/.done
fi
res=() pkgs=com.bytedance.android:com.bytedance.android.libui
for d in $t/aar/*/; do
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J $t/generated-sources/r -F $t/aapt/resources.ap_
