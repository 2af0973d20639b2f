#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files (repository layout),
# puts their classes on the class path (main AARs -> target/classes, androidx.test ones -> target/test-classes),
# and runs Debian's aapt over the app's res plus every AAR's res:
#   -> target/generated-sources/r/**/R.java  (app package + one R per library package)
#   -> target/resources.ap_                  (binary resources + manifest, loaded by Robolectric)
# Usage: android-resources.sh <basedir> <build-dir>
set -euo pipefail
BASE=${1:?basedir}; TARGET=${2:?build dir}
FILES=$TARGET/aar-files; AARS=$TARGET/aar
CLASSES=$TARGET/classes; TEST_CLASSES=$TARGET/test-classes
RDIR=$TARGET/generated-sources/r; APK=$TARGET/resources.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # unz ZIP DIR [entries...]  (unzip if present, else the JDK's jar tool)
  local zip=$1 dir=$2; shift 2; mkdir -p "$dir"
  if command -v unzip >/dev/null; then unzip -qo "$zip" "$@" -d "$dir" || [ $? = 11 ]  # 11: nothing left to extract
  else (cd "$dir" && jar xf "$zip"); fi      # jar has no -x: META-INF comes along, harmless
}

mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES" "$RDIR"
RES_ARGS=(); PKGS=()
while IFS= read -r aar; do
  rel=${aar#"$FILES"/}; dir=$AARS/${rel%.aar}
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; unz "$aar" "$dir"
    case $rel in androidx/test/*) out=$TEST_CLASSES ;; *) out=$CLASSES ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unz "$jar" "$out" -x 'META-INF/*'
    done
    touch "$dir/.unpacked"
  fi
  case $rel in androidx/test/*) continue ;; esac      # test-only AARs: classes only
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done < <(find "$FILES" -name '*.aar' | sort)

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$RDIR"; mkdir -p "$RDIR"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$RDIR" -F "$APK"
