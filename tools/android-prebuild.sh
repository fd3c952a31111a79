#!/usr/bin/env bash
# Android pre-build for a plain Maven project (run by exec-maven-plugin in generate-sources,
# after dependency:build-classpath wrote target/aar-main.txt and target/aar-test.txt).
#  1. each AAR: unzip to target/aar/<name>; its classes.jar + libs/*.jar -> target/classes
#     (compile/runtime AARs) or target/test-classes (test-only AARs), where javac and surefire look
#  2. aapt (Debian's, v1) links src/main/res + every AAR's res against framework-res.apk:
#     target/resources.ap_ (binary resources for Robolectric) and R.java for the app;
#     each library package gets an R whose inner classes extend the app's
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are
# Needs: bash, unzip, aapt, android-framework-res (apt-get install aapt android-framework-res).
set -euo pipefail
base=${1:?usage: android-prebuild.sh <project basedir> [build dir]}
target=${2:-$base/target}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest="$base/src/main/AndroidManifest.xml"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

# Writes a values file declaring, as <item type="id">, each @+id/x used in a res dir's xml.
# aapt2 accepts @id/x above the @+id/x that defines it; aapt (v1) does not.
declare_ids() { # $1 = res dir, $2 = values file to write
  local res=$1 out=$2 known used
  known=$( (grep -rhoE '<item[^>]*type="id"[^>]*>' "$res" --include='*.xml' || true) \
           | grep -oE 'name="[^"]+"' | cut -d'"' -f2 | sort -u || true)
  used=$( (grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res" --include='*.xml' || true) \
          | cut -d/ -f2 | sort -u | comm -23 - <(printf '%s\n' "$known") || true)
  [ -n "$used" ] || return 0
  mkdir -p "$(dirname "$out")"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    printf '%s\n' "$used" | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'; } > "$out"
}

# AAR res is written for aapt2; rewrite what aapt (v1) rejects.
fix_aar_res() { # $1 = an unpacked AAR's res dir
  local res=$1
  # <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>;
  # a framework attr given a format in a declare-styleable ("already defined") -> no format
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  declare_ids "$res" "$res/values/zz-aapt1-ids.xml"
}

# the app's res first (it wins over the libraries), then its ids declared up front
res_args=(-S "$base/src/main/res")
rm -rf "$target/generated-res"
declare_ids "$base/src/main/res" "$target/generated-res/values/ids.xml"
if [ -d "$target/generated-res" ]; then res_args+=(-S "$target/generated-res"); fi
pkgs=()

unpack() { # $1 = list file (colon-separated AAR paths, in Maven's order), $2 = classes dir, $3 = main|test
  local list=$1 out=$2 kind=$3 aar name dir jar pkg aars=()
  [ -s "$list" ] || return 0
  mkdir -p "$out"
  IFS=: read -r -a aars < "$list" || true   # the file has no trailing newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then fix_aar_res "$dir/res"; fi
      touch "$dir/.unpacked"
    fi
    if [ ! -f "$dir/.classes-$kind" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" || [ $? -le 1 ]; fi  # 1: a warning (an empty jar)
      done
      touch "$dir/.classes-$kind"
    fi
    if [ "$kind" = main ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
      if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
    fi
  done
}
unpack "$target/aar-main.txt" "$target/classes" main
unpack "$target/aar-test.txt" "$target/test-classes" test

app_pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
[ -n "$app_pkg" ] || { echo "$manifest has no package=\"...\"" >&2; exit 1; }
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
tmp="$target/aapt-r"; rm -rf "$tmp"; mkdir -p "$tmp"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  -J "$tmp" -F "$target/resources.ap_"

# The app's Manifest.java (its custom permissions) is kept in the sources.
rm -f "$tmp/${app_pkg//.//}/Manifest.java"

# One R per library package. (aapt --extra-packages would write a full copy of the app's R
# for each: tens of MB of source.) The app's inner classes lose 'final' and each library's
# R.<type> extends the app's R.<type>: the JVM finds a static field through superclasses.
app_r="$tmp/${app_pkg//.//}/R.java"
sed -i -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$app_r"
types=$(grep -oE 'public static class [A-Za-z_]+' "$app_r" | awk '{print $4}')
# The app's own code was three modules: assess and common read the same resources through their
# own R, and assess's ButterKnife annotations through R2 (its ids are the app's constants too).
own_pkgs=(com.pelvelio.assess com.pelvelio.common)
r_class() { # $1 = package, $2 = class name
  local f="$tmp/${1//.//}/$2.java"; mkdir -p "$(dirname "$f")"
  { echo "package $1;"; echo; echo "public final class $2 {"; echo "    private $2() {}"
    for t in $types; do echo "    public static final class $t extends $app_pkg.R.$t { private $t() {} }"; done
    echo "}"; } > "$f"
}
for pkg in $(printf '%s\n' "${pkgs[@]}" "${own_pkgs[@]}" | sort -u); do
  [ "$pkg" != "$app_pkg" ] || continue
  r_class "$pkg" R
done
r_class com.pelvelio.assess R2
# copy only what changed, so an unchanged R does not make javac recompile everything
gen="$target/generated-sources/r"; mkdir -p "$gen"
(cd "$tmp" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; fi
done
(cd "$gen" && find . -name '*.java') | while read -r f; do
  if [ ! -f "$tmp/$f" ]; then rm -f "$gen/$f"; fi
done

cfg="$target/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prebuild: $app_pkg + ${#pkgs[@]} AAR packages -> target/resources.ap_, target/generated-sources/r"
