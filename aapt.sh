#!/bin/bash
# Run by Maven before compile: unpacks the AARs that copy-dependencies put in target/aar, puts their
# classes in target/classes, and has aapt make R for the app and each library, and target/app.apk,
# the resources that Robolectric reads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
res="-S src/main/res"
packages=""
for aar in target/aar/*.aar; do
	dir=target/unpacked/$(basename "$aar" .aar)
	rm -rf "$dir"; mkdir -p "$dir"
	unzip -qo "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
	if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
	if [ -s "$dir/R.txt" ]; then packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"; fi
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml $res \
	--extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
