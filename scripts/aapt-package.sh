#!/usr/bin/env bash
# Unpack the AARs that Maven copied to target/aar (and target/test-aar), then compile
# src/main/res + every AAR's res/ with aapt (v1) into one resource package
# (target/resources.ap_, with merged assets), generate R.java for the app package and for
# every library package, and R2.java (copy of the app's R).
# Called by maven-antrun-plugin in generate-sources with these env vars:
#   JAR, AAPT, FRAMEWORK_RES, APP_PACKAGE, BASEDIR (project dir), TARGET (project.build.directory)
#   optional AAPT_SKIP_RES="<aar dir name> ..." : AARs whose res/ is left out
set -euo pipefail
: "${JAR:=jar}"
: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${BASEDIR:=$(pwd)}"
: "${TARGET:=$BASEDIR/target}"

# unpack target/aar/*.aar -> target/aars/<name>/ and target/test-aar/*.aar -> target/test-aars/<name>/
unpack() { # <dir with .aar files> <dest> [<dir with .aar files to skip>]
  rm -rf "$2"; mkdir -p "$2"
  local f
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "${3:-}" ] && [ -e "$3/$(basename "$f")" ] && continue
    mkdir -p "$2/$(basename "$f" .aar)"
    (cd "$2/$(basename "$f" .aar)" && "$JAR" xf "$f")
  done
}
unpack "$TARGET/aar" "$TARGET/aars"
unpack "$TARGET/test-aar" "$TARGET/test-aars" "$TARGET/aar"  # test-only AARs

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"
: "${APP_PACKAGE:=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

res_args=(-S "$BASEDIR/src/main/res")
extra=()
shopt -s nullglob
for aar in "$AARS"/*/; do
  aar=${aar%/}
  # AAPT_SKIP_RES: space-separated AAR dir names (target/aars/<name>) whose res/ is not compiled
  case " ${AAPT_SKIP_RES:-} " in *" $(basename "$aar") "*) echo "skipping res of $(basename "$aar")"; continue;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  # a library needs its own R class if it has resources (R.txt lists them, own + dependencies')
  if [ -s "$aar/R.txt" ] && [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(tr '\n' ' ' < "$aar/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && extra+=("$pkg")
  fi
done
extra+=(${R_PACKAGES//:/ })
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

# assets: every AAR's assets/ then src/main/assets (app wins) -> target/merged-assets, packaged
# into resources.ap_ (Robolectric's binary mode reads assets from the apk)
ASSETS="$TARGET/merged-assets"
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "$AARS"/*/assets "$BASEDIR/src/main/assets"; do
  [ -d "$d" ] && cp -R "$d/." "$ASSETS/"
done

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${res_args[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" -F "$TARGET/resources.ap_" \
  ${extra_csv:+--extra-packages "$extra_csv"}
set +x

# R2: same constants as R, for ButterKnife-style annotations (@BindView(R2.id.x))
rdir="$GEN/com/quarero/app/mobje/work"
sed -e 's/public final class R {/public final class R2 {/' "$rdir/R.java" > "$rdir/R2.java"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, extra packages: $extra_csv"
