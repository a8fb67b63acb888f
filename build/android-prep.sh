#!/usr/bin/env bash
# Build step run by pom.xml (exec-maven-plugin, generate-sources): puts the classes of the AndroidX and
# Google AARs on the class paths (Maven has no AAR support), makes R classes for the app and every
# library with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
stamp=$T/classes/.aar-prep.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml pom.xml $T/aar-all -newer $stamp -print -quit)" ]; then
  rm -rf $T/aar-x $T/aar-res $T/generated-sources/r
  mkdir -p $T/aar-x $T/aar-res $T/generated-sources/r $T/classes $T/test-classes $T/assets
  pkgs=()
  resdirs=()
  for aar in $T/aar-all/*.aar; do
    name=$(basename "$aar" .aar)
    x=$T/aar-x/$name
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x" 'classes.jar' 'libs/*.jar' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true
    if [ -f "$T/aar-main/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      cp -r "$x/res" "$T/aar-res/$name"
      # Debian's framework-res is API 29: resources for newer APIs can't link against it.
      find "$T/aar-res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)$' -exec rm -rf {} +
      # aapt v1 knows neither <id name=".."/> in value files nor the API-31 attribute android:lStar.
      find "$T/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
      resdirs+=(-S "$T/aar-res/$name")
    fi
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'me.co.pririvex.udg' | paste -sd: -)
  aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I $FW --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
  touch $stamp
fi
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=me.co.pririvex.udg
PROPS
