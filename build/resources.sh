#!/usr/bin/env bash
# Links the app's and the AARs' resources with Debian's aapt: R.java for every package and resources.ap_
# for Robolectric, and unzips the AARs' classes onto the class path (target/classes).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target; aars=$out/aar
mkdir -p $out/generated-sources/r $out/classes $out/test-classes/com/android/tools
touch $out/removed-attrs.txt
aapt d resources /usr/share/android-framework-res/framework-res.apk | grep -oE 'android:attr/\w+' | cut -d/ -f2 | sort -u > $out/framework-attrs.txt
res_args=(); pkgs=(com.elvitor.cydtbz com.dalritro.pipi.wallpaper.textlock com.qq.e dev.utils com.drake.net)
for a in $aars/*.aar; do
  d=$aars/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # aapt 1 reads neither a framework attr given a format again nor the short <id> tag
    find "$d" -path '*/res/values*/*.xml' -exec sed -i -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g' {} +
    # the framework here is API 29: resources for newer APIs go; aapt 1 wants an id made before it is named
    [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    # nor <macro>, nor android attributes newer than its framework
    [ -d "$d/res" ] && python3 build/compat.py res "$d/res" $out/framework-attrs.txt $out/removed-attrs.txt
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    case "$d" in
      # built on the old support library: its names are mapped to AndroidX
      *arouter-api|*ucrop|*scwang90*) python3 build/compat.py jetify "$j" $out/classes ;;
      *) unzip -qo "$j" -d $out/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ] ;;
    esac
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $out/generated-sources/r -F $out/resources.ap_
python3 build/compat.py rpatch $out/removed-attrs.txt \
  ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar \
  $out/generated-sources/r
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
PROPS
