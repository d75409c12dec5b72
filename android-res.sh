#!/bin/sh
# Explode the AARs copied by maven-dependency-plugin, put their classes on the
# classpath (target/classes), and run Debian's aapt over app + library res.
set -eu
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
RES=""; PKGS=""
# attrs known to the API-29 framework-res; library refs to newer android: attrs get renamed below
aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$T/aar-x/fw-attrs.txt"
for aar in "$T"/aars/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  case "$aar" in
    # pre-AndroidX libraries: point its android.support references at AndroidX (Jetify.java)
    */com.sothree.slidinguppanel.*|*/com.ToxicBakery.*)
      java -cp "$(echo "$T"/jetify-lib/*.jar | tr ' ' ':')" Jetify.java "$d/classes.jar" "$d/classes-jetified.jar"
      mv "$d/classes-jetified.jar" "$d/classes.jar" ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # framework-res.apk is API 29: API-31 @android:color/system_* refs -> grey placeholder
    find "$d/res" -name '*.xml' -exec sed -i -E 's#@android:color/system_[a-z0-9_]+#\#ff808080#g' {} +
    # aapt2-only <macro>: inline @macro/x references (twice, macros may nest), drop the definitions
    sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([^a-zA-Z0-9_]\\)|\2\\1|g#p' \
      "$d"/res/values*/*.xml > "$d/macros.sed"
    if [ -s "$d/macros.sed" ]; then
      grep -rl '@macro/\|<macro ' "$d/res" | xargs sed -i -f "$d/macros.sed" -f "$d/macros.sed" -e '/<macro /d'
    fi
    # android: attrs newer than API 29 (e.g. android:lStar): styleable entry -> local attr
    # aaptcompat_android_X (R.java is renamed back after aapt), style items / xml attrs dropped
    { grep -ohr 'name="android:[A-Za-z0-9_]*"' "$d/res" | sed 's/name="android://;s/"//'
      grep -ohrE '[?@]android:attr/[A-Za-z0-9_]+' "$d/res" | sed 's/.*attr\///'
      grep -ohrE ' android:[A-Za-z0-9_]+=' "$d/res" | sed 's/ android://;s/=//'; } |
      sort -u | comm -23 - "$T/aar-x/fw-attrs.txt" | while read -r a; do
        find "$d/res" -name '*.xml' -exec sed -i -E \
          -e "s#<attr name=\"android:$a\" */>#<attr name=\"aaptcompat_android_$a\" format=\"reference|string|color|dimension|float|integer|boolean|fraction\"/>#" \
          -e "/<item name=\"android:$a\">/d" -e "s# android:$a=\"[^\"]*\"##g" {} +
      done
    # aapt 10 (v1) dialect fixes: <id name=x/> tag; format= on android: attrs in styleables
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/s# format="[^"]*"##' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # an attr declared only inside a styleable, with no format (aapt 1 wants one): riv_corner_radius
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<attr name="riv_corner_radius"/>#<attr format="dimension" name="riv_corner_radius"/>#' {} +
    # forward @id/ references (aapt2 allows them, aapt 1 does not)
    find "$d/res" ! -path '*/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): classes onto the test classpath
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  mkdir -p "$T/test-classes" && unzip -qo "$aar" classes.jar -d "$T/aar-x/test" && unzip -qo "$T/aar-x/test/classes.jar" -x 'META-INF/*' -d "$T/test-classes"
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" \
  -F "$T/resources.ap_"
find "$T/generated-sources/r" -name R.java -exec sed -i 's/_aaptcompat_android_/_android_/g' {} +
# test data: the icon pack that the icon pack tests install (an appfilter.xml and its icons)
if [ -d src/test/iconpack ]; then
  aapt package -f -M src/test/iconpack/AndroidManifest.xml -S src/test/iconpack/res -I "$FW" -F "$T/iconpack.apk"
fi
