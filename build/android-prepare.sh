#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath
# has listed every resolved AAR (paths in the local repository) in target/aars.txt.
#  0. unzip each AAR into target/aar/<name>/ (classes.jar, libs/, res/, AndroidManifest.xml) and
#     rewrite the few aapt2-only resource spellings that aapt v1 rejects
#  1. classes.jar and libs/*.jar of every AAR -> target/classes (javac, kotlinc and surefire all see it)
#  1b. src/main/java less the files listed in build/excluded.txt -> target/generated-sources/included
#  2. aapt v1: app res + every AAR's res -> target/resources.ap_ and R.java for the manifest package,
#     the app's other R packages ($3, colon-separated) and every library package
# usage: android-prepare.sh <target dir> <framework-res.apk> [extra:app:packages]
set -euo pipefail
TARGET=$1; FRAMEWORK=$2; EXTRA_APP_PACKAGES=${3:-}
BASE=$(cd "$TARGET/.." && pwd)
AARS=$TARGET/aar; CLASSES=$TARGET/classes; GEN=$TARGET/generated-sources/r; APK=$TARGET/resources.ap_
APPRES=$TARGET/app-res; STAMP=$TARGET/android-prepare.stamp
mkdir -p "$AARS" "$CLASSES"

# the sources that are in the build: src/main/java less build/excluded.txt (paths under src/main/java; # starts a comment)
INCLUDED=$TARGET/generated-sources/included
rm -rf "$INCLUDED"; mkdir -p "$INCLUDED"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort \
  | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build/excluded.txt" | grep -v '^$') \
  | xargs -r cp --parents -t "$INCLUDED")
echo "android-prepare: $(find "$INCLUDED" -type f | wc -l) source files in the build"

# 0. one folder per resolved AAR: <last groupId part>.<artifactId>-<version>, e.g. core.core-1.10.1
declare -A want=()
while read -r f; do
  [[ $f == *.aar ]] || continue
  g=${f%/*/*/*}; want["${g##*/}.$(basename "$f" .aar)"]=$f
done < <(tr ':' '\n' < "$TARGET/aars.txt")
for d in "$AARS"/*/; do                       # AARs no longer resolved (a version changed)
  d=${d%/}; [[ -d $d ]] || continue
  [[ -n ${want[${d##*/}]:-} ]] || { rm -rf "$d"; rm -f "$STAMP"; }
done
changed=0
for n in "${!want[@]}"; do
  f=${want[$n]}; d=$AARS/$n
  [[ -d $d && ! $f -nt $d ]] && continue
  changed=1; rm -rf "$d"
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  if [[ -d $d/res ]]; then
    # qualifiers for API 30+ need framework resources newer than the API 29 framework-res: drop them
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
    # aapt2-only spellings, rewritten to what they mean for aapt v1:
    #  <id name="x"/>                                   -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> (styleable) -> <attr name="android:x"/>
    #  <dimen name="x">30%</dimen>                      -> <item name="x" type="dimen" format="fraction">30%</item>
    #  androidx.core >= 1.7: <attr name="android:lStar"/> (API 31) -> local attr "android_lStar", so that
    #    R.styleable.ColorStateListItem_android_lStar still exists (never set; app:lStar still works)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    #  forward references "@id/x" (aapt2 allows them) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d"
done

# Nothing changed since the last run (AARs, app res, manifest, this script)? keep the outputs.
if [[ $changed == 0 && -f $STAMP && -f $APK && -z $(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$0" -newer "$STAMP" -print -quit) ]]; then
  echo "android-prepare: up to date"; exit 0
fi

# 1. AAR classes into target/classes
n=0
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  [[ -f $jar ]] || continue
  unzip -qo "$jar" -d "$CLASSES" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || [[ $? == 11 ]]
  n=$((n+1))
done
echo "android-prepare: unpacked $n AAR jars into $CLASSES"

# 2. resources; the app's res is staged so that the "@id/" -> "@+id/" rewrite applies to it too
rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
find "$APPRES" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
res_args=(-S "$APPRES")
lib_r=()          # <package>=<R.txt>: library R classes come from R.txt (small), as AGP makes them
full_r_pkgs=()    # packages that get the full R from aapt: the app's own, and AARs without R.txt
for d in "$AARS"/*/; do
  d=${d%/}
  [[ -d $d/res && -n $(ls -A "$d/res") ]] && res_args+=(-S "$d/res")
  [[ -f $d/AndroidManifest.xml ]] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [[ -n $pkg ]] || continue
  if [[ -f $d/R.txt ]]; then [[ -s $d/R.txt ]] && lib_r+=("$pkg=$d/R.txt"); elif [[ -d $d/res ]]; then full_r_pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${full_r_pkgs[@]}" ${EXTRA_APP_PACKAGES//:/ } | grep -v '^$' | sort -u | paste -sd: -)
rm -rf "$GEN" "$TARGET/r-txt"; mkdir -p "$GEN" "$TARGET/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" --output-text-symbols "$TARGET/r-txt" \
  ${extra:+--extra-packages "$extra"}
java "$BASE/build/RGen.java" "$TARGET/r-txt/R.txt" "$GEN" "${lib_r[@]}"
echo "android-prepare: $((${#res_args[@]}/2)) res dirs; full R for the app + ${extra:-nothing}; R from R.txt for ${#lib_r[@]} AARs -> $APK"
touch "$STAMP"
