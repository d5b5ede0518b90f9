#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs in initialize.
# usage: android-prep.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK_OR_JAR [EXTRA_R_PACKAGES a:b:c]
#   1. classes.jar (+ libs/*.jar) of every main AAR  -> target/classes       (seen by kotlinc, javac, surefire)
#      classes.jar of every test-only AAR            -> target/test-classes
#   2. aapt (v1, Debian): app res + every AAR's res -> R.java for the app package and every AAR package
#      (--extra-packages), plus target/android/resources.ap_ (binary resources for Robolectric)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
base=$1; tgt=$2; FRAMEWORK_RES=$3; EXTRA_R=${4:-}
aars=$tgt/aars; out=$tgt/android; gen=$tgt/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }

unpack() { # $1 = dir of copied *.aar, $2 = destination class dir
  mkdir -p "$2"
  for a in "$1"/*.aar; do   # target/aars/main/appcompat-1.6.1.aar -> target/aars/main/appcompat-1.6.1/
    [ -f "$a" ] || continue
    rm -rf "${a%.aar}"; mkdir -p "${a%.aar}"
    # exit code 11 = "a pattern matched nothing" (e.g. an AAR without res/)
    unzip -qo "$a" classes.jar 'libs/*' 'res/*' R.txt AndroidManifest.xml 'assets/*' -d "${a%.aar}" 2>/dev/null ||
      { rc=$?; [ $rc -eq 11 ] || { echo "unzip $a failed: $rc" >&2; exit 1; }; }
    # aapt v1 does not know aapt2's <id name="x"/> shorthand, nor an attr named twice in one styleable
    [ -d "${a%.aar}/res" ] && find "${a%.aar}/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + &&
      python3 "$here/aapt1-fix.py" dedupe "${a%.aar}/res"
  done
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  find "$2" -name module-info.class -delete; rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$aars/main" "$tgt/classes"
[ -d "$aars/test" ] && unpack "$aars/test" "$tgt/test-classes"

# aapt v1 wants each @id/x that an AAR's layout names to be declared somewhere: declare them once
python3 "$here/aapt1-fix.py" ids "$aars/ids-res" "$aars"/main/*/res
res_args=(-S "$base/src/main/res" -S "$aars/ids-res")
pkgs=()
for d in "$aars"/main/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" ${EXTRA_R//:/ } | sort -u | paste -sd: -)

rm -rf "$gen" "$out"; mkdir -p "$gen" "$out/assets"
for d in "$aars"/main/*/assets "$base/src/main/assets"; do   # app's assets last: they win
  [ -d "$d" ] && cp -r "$d/." "$out/assets/"
done
cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$out/assets" \
  -I "$FRAMEWORK_RES" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"
echo "android-prep: $(ls -d "$aars"/main/*/ | wc -l) main AARs, R for $(echo "$extra" | tr : '\n' | wc -l) extra packages"
