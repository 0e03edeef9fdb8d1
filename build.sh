#!/bin/sh
# Builds R.java, links src/main/res under R's own ids, and checks that each id of R names its resource.
set -e
command -v aapt2 >/dev/null || { apt-get update && apt-get install -y aapt; }
R=src/main/java/com/elrozo/expensetrackerapp/R.java
mkdir -p target/classes
javac -d target/classes $R
# One stable id a field of R: a style's underscores stand for the dots of its name.
awk -F'[ =;]+' '$5=="class"{t=$6} $4=="int"{n=$5; if(t=="style")gsub(/_/,".",n); print "com.elrozo.expensetrackerapp:" t "/" n " = " $6}' $R >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/res.apk target/res.zip
aapt2 dump resources target/res.apk >target/dump.txt
# aapt2 passes over a stable id that names no resource, so each must be found in the table.
awk 'NR==FNR{if($1=="resource")d[$2" "$3];next} $4" "$2 in d{p++;next} {f++;print "not found: " $2 " " $4} END{print p+0 " passed, " f+0 " failed";exit f>0}' target/dump.txt FS='[: ]+' target/ids.txt
