#!/usr/bin/env bash
# Android resources and AAR classes for a plain-Maven + Robolectric build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build-dir> <app-package> [aapt2|aapt]
#
# Reads (written by maven-dependency-plugin:build-classpath in initialize):
#   <build-dir>/android/aar-main.txt  ':'-separated paths of the compile-scope AARs (transitive)
#   <build-dir>/android/aar-test.txt  the same for the test scope (a superset)
# Writes:
#   <build-dir>/classes/              classes of every compile-scope AAR (classes.jar + libs/*.jar)
#   <build-dir>/test-classes/         classes of test-only AARs; com/android/tools/test_config.properties
#   <build-dir>/generated-sources/android-r/  one R.java per library package, from its own R.txt
#   <build-dir>/android/resources.ap_ resources.arsc + compiled XML + manifest + assets (for Robolectric)
#   <build-dir>/android/R.txt         the final id of every resource
#   <build-dir>/android/assets/database.sqlite  built from src/main/sql/database.sql
# Needs Debian's packages aapt (it has /usr/bin/aapt and /usr/bin/aapt2), android-framework-res, unzip and sqlite3.
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
APP_PKG=$3
TOOL=${4:-aapt2}                      # aapt2 keeps any type ids; aapt (v1) needs attr as type 0x01
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
SRC=$BASEDIR/src/main/java
WORK=$OUT/android
GEN=$OUT/generated-sources/android-r

die() { echo "android-res.sh: $*" >&2; exit 1; }
command -v "$TOOL" >/dev/null || die "$TOOL not found: apt-get install -y aapt android-framework-res unzip"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing: apt-get install -y android-framework-res"
command -v unzip >/dev/null || die "unzip not found: apt-get install -y unzip"

aars() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t MAIN_AARS < <(aars "$WORK/aar-main.txt")
mapfile -t TEST_AARS < <(aars "$WORK/aar-test.txt")

# .../<group-tail>/<artifact>/<version>/<artifact>-<version>.aar -> <group-tail>.<artifact>-<version>
aar_name() { local d; d=$(dirname "$1"); echo "$(basename "$(dirname "$(dirname "$d")")").$(basename "$(dirname "$d")")-$(basename "$d")"; }

# Unpacks an AAR (again when the .aar is newer or the tool changed) and prepares its res/ for the tool.
explode() {
  local aar=$1 dir=$WORK/aar/$(aar_name "$1")
  if [ "$(cat "$dir/.done" 2>/dev/null)" != "$TOOL" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      if [ "$TOOL" = aapt ]; then
        # aapt2-only syntax that aapt v1 rejects:
        #  <id name="x"/>                         -> <item type="id" name="x"/>
        #  <attr format=".." name="android:x"/>   -> <attr name="android:x"/>  (re-declared framework attr)
        #  "@id/x" before x is declared in a file -> "@+id/x"
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      else
        aapt2 compile --dir "$dir/res" -o "$dir/res.flata"
      fi
    fi
    echo "$TOOL" > "$dir/.done"
  fi
  echo "$dir"
}

# Extracts the classes of an exploded AAR into a Maven output directory (once per AAR version).
extract_classes() {
  local dir=$1 dest=$2 stamp
  stamp=$dest/.aar-classes/$(basename "$dir")
  [ -f "$stamp" ] && [ ! "$dir/.done" -nt "$stamp" ] && return 0
  mkdir -p "$dest/.aar-classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    # Kotlin module files of the same name (assent's and material-dialogs' "core") would overwrite each other.
    for m in $([ -f "$jar" ] && unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
      unzip -p "$jar" "$m" > "$dest/META-INF/$(basename "$dir")-${m#META-INF/}"; done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  touch "$stamp"
}

# Hand-written R classes (the app's, and any library package kept in src/main/java): their ids are
# pinned (aapt2 --stable-ids) and checked; no R is generated for their packages.
mapfile -t HAND_R < <([ -d "$SRC" ] && find "$SRC" -name R.java | sort)

mkdir -p "$WORK/aar" "$OUT/classes" "$OUT/test-classes"
LIB_RES=()      # in class path order
declare -A PKG_RTXT=()   # library package -> its R.txt files (':'-separated; AARs may share one)
declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN[$aar]=1
  dir=$(explode "$aar")
  extract_classes "$dir" "$OUT/classes"
  if [ "$TOOL" = aapt2 ]; then [ -f "$dir/res.flata" ] && LIB_RES+=(-R "$dir/res.flata")
  elif [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then LIB_RES+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ ! -f "$SRC/${pkg//.//}/R.java" ]; then PKG_RTXT[$pkg]+="${PKG_RTXT[$pkg]:+:}$dir/R.txt"; fi
done
for aar in "${TEST_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  extract_classes "$(explode "$aar")" "$OUT/test-classes"
done

# One resource table (package 0x7f) for the app and all AARs, linked against framework-res.apk.
rm -rf "$WORK/resources.ap_" "$WORK/R.txt" "$WORK/aapt-java"
ASSETS=(); [ -d "$APP_ASSETS" ] && ASSETS=(-A "$APP_ASSETS")
# The content database (assets/database.sqlite) is built from its SQL source.
if [ -f "$BASEDIR/src/main/sql/database.sql" ]; then
  command -v sqlite3 >/dev/null || die "sqlite3 not found: apt-get install -y sqlite3"
  rm -rf "$WORK/assets" && mkdir -p "$WORK/assets"
  sqlite3 "$WORK/assets/database.sqlite" < "$BASEDIR/src/main/sql/database.sql"
  ASSETS+=(-A "$WORK/assets")
fi
if [ "$TOOL" = aapt2 ]; then
  # -R: overlays, the last one wins: libraries in class path order, then the app.
  # The ids of the hand-written R.java also go in as --stable-ids, so res/values/public.xml is optional.
  : > "$WORK/stable-ids.txt"
  [ ${#HAND_R[@]} = 0 ] || awk -v pkg="$APP_PKG" '
    /class [a-z]+ *\{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
    type != "styleable" && /public static int [A-Za-z0-9_]+ *= *-?[0-9]+;/ {
      line = $0; sub(/.*public static int /, "", line); split(line, p, /[ =;]+/)
      printf "%s:%s/%s = 0x%08x\n", pkg, type, p[1], p[2] }' "${HAND_R[@]}" | sort -u > "$WORK/stable-ids.txt"
  aapt2 compile --dir "$APP_RES" -o "$WORK/app-res.flata"
  aapt2 link -o "$WORK/resources.ap_" -I "$FRAMEWORK_RES" --manifest "$MANIFEST" --auto-add-overlay \
    --stable-ids "$WORK/stable-ids.txt" "${LIB_RES[@]}" -R "$WORK/app-res.flata" "${ASSETS[@]}" \
    --output-text-symbols "$WORK/R.txt"
else
  # aapt v1 checks public.xml before it has read the @+id of layouts and menus: declare those ids in values.
  mkdir -p "$WORK/gen-res/values" "$WORK/aapt-java"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    sed -n 's#.*<public type="id" name="\([^"]*\)".*#    <item type="id" name="\1"/>#p' "$APP_RES"/values/*.xml
    echo '</resources>'; } > "$WORK/gen-res/values/ids.xml"
  # -S: the first one wins: the app first, then the libraries. -J is needed for R.txt to be written.
  aapt package -f --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" \
    -S "$APP_RES" -S "$WORK/gen-res" "${LIB_RES[@]}" "${ASSETS[@]}" \
    -J "$WORK/aapt-java" --output-text-symbols "$WORK" -F "$WORK/resources.ap_"
fi
[ -s "$WORK/R.txt" ] || die "$TOOL wrote no R.txt"

# Every field of the hand-written R classes must have the id the resources got.
[ ${#HAND_R[@]} = 0 ] || awk -v rtxt="$WORK/R.txt" '
  BEGIN { while ((getline l < rtxt) > 0) { split(l, f, " "); if (f[1] == "int") v[f[2] " " f[3]] = f[4] } }
  /class [a-z]+ *\{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  /public static int [A-Za-z0-9_]+ *= *-?[0-9]+;/ {
    line = $0; sub(/.*public static int /, "", line); split(line, p, /[ =;]+/)
    want = (type == "styleable") ? p[2] : sprintf("0x%08x", p[2])
    got = v[type " " p[1]]
    if (got != want) { printf "%s: R.%s.%s is %s but %s in resources\n", FILENAME, type, p[1], want, (got == "" ? "missing" : got); bad++ }
  }
  END { if (bad) exit 1 }
' "${HAND_R[@]}" >&2 || die "R.java does not match the compiled resources (aapt v1: pin its ids in res/values/public.xml)"

# One R.java per library package: the fields of its own R.txt with the final ids (constants, so no
# huge <clinit>). Fields whose resource no longer exists (R.txt lists the older versions it was built
# against) are left out.
rm -rf "$GEN" && mkdir -p "$GEN"
for pkg in "${!PKG_RTXT[@]}"; do
  IFS=: read -r -a rtxt <<< "${PKG_RTXT[$pkg]}"
  mkdir -p "$GEN/${pkg//.//}"
  awk -v final="$WORK/R.txt" -v pkg="$pkg" '
    BEGIN { while ((getline l < final) > 0) { k = l; sub(/^int(\[\])? /, "", k); split(k, f, " ")
              val = l; sub(/^int(\[\])? [^ ]+ [^ ]+ /, "", val); v[f[1] " " f[2]] = val } }
    { key = $2 " " $3; if (!(key in v) || (key in done)) next; done[key] = 1
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] sprintf("    public static final int%s %s = %s;\n", ($1 == "int[]") ? "[]" : "", $3, v[key]) }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (i = 1; i <= nt; i++) printf "\n  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
          print "}" }
  ' "${rtxt[@]}" > "$GEN/${pkg//.//}/R.java"
done

# Robolectric 4.x reads this from the test class path: binary resources from the .ap_ file.
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $TOOL: ${#MAIN_AARS[@]} AARs (+$(( ${#TEST_AARS[@]} - ${#MAIN_AARS[@]} )) test-only), ${#PKG_RTXT[@]} library R classes, $(grep -c '^int ' "$WORK/R.txt") symbols"
