#!/bin/sh -e
mkdir -p target/r
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
for a in target/aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d target/classes
  [ -f $d/res/values/values.xml ] || continue
  sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml
  s="$s -S $d/res"; p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay --extra-packages ${p#:} -M src/main/AndroidManifest.xml -S src/main/res $s -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk
mvn -B test "$@"
