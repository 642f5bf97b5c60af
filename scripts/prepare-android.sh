#!/usr/bin/env bash
# Run by the Maven build (generate-sources). Maven puts no AAR on a class path, so this unpacks each
# AAR's classes where kotlinc, javac and surefire see them (test-only AARs into test-classes), builds
# the resource table of the app and its AARs with Debian's aapt (R classes of the libraries, the
# resource APK), and writes the file through which Robolectric finds that APK and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/generated-sources/r"

# unzip exits with 11 when no file matched (an AAR without libs/ or res/): not an error.
unzip_some() { unzip -qqo "$@" 2>/dev/null || [ $? -eq 11 ]; }

unpack() {  # $1 the AAR, $2 where its classes go
  local dir="$T/aar/$(basename "$1" .aar)" jar
  [ -d "$dir" ] && return
  mkdir -p "$dir"
  unzip_some "$1" classes.jar 'libs/*.jar' AndroidManifest.xml R.txt 'res/*' -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip_some "$jar" -d "$2"
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 knows neither AAPT2's <id name=".."/> shorthand nor android:lStar (API 31).
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's# android:lStar="[^"]*"##g' \
      -e '/<item name="android:lStar">/d' -e '/<attr name="android:lStar"/d' {} +
  fi
}

for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

APK="$T/resources.ap_"
if [ ! -f "$APK" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$APK" -print -quit)" ]; then
  args=() packages=()
  for aar in "$T"/aars/main/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      # accompanist's R is committed with the app's sources.
      [ "$pkg" != com.google.accompanist.drawablepainter ] && packages+=("$pkg")
    fi
  done
  rm -rf "$T/generated-sources/r"
  mkdir -p "$T/generated-sources/r"
  # The app's res comes first, so its exo_player_control_view overrides media3-ui's.
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" -F "$APK" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
  # The app's R is committed (res/values/public.xml gives each resource its id).
  rm -f "$T/generated-sources/r/com/dordedex/R.java"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$APK
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dordedex
EOF
