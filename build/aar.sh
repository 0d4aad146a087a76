# Run by `mvn` before compiling: puts the classes of the AARs that Maven copied on the class path
# (those that only tests bring on the test class path), links the app's and the AARs' resources
# with Debian's aapt2 into R and target/app.apk, and tells Robolectric where they are.
set -e
t=$PWD/target
rm -rf $t/res && mkdir -p $t/res $t/classes $t/test-classes/com/android/tools
aapt2 compile --dir src/main/res -o $t/res/app.zip
packages= libs=
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  name=$(basename $aar .aar) out=$t/classes
  case $aar in */aar-test/*) if [ -e $t/aar/$name.aar ]; then continue; fi; out=$t/test-classes;; esac
  d=$t/res/$name
  unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do
    if [ -f $jar ]; then unzip -qo $jar -d $out; fi
  done
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then
    aapt2 compile --dir $d/res -o $d.zip
    libs="$libs -R $d.zip"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    # androidx.cardview.R is committed with its ids pinned in res/values/public.xml.
    if [ $package != androidx.cardview ]; then packages=$packages:$package; fi
  fi
done
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --java $t/generated-sources/r --auto-add-overlay --extra-packages ${packages#:} $libs $t/res/app.zip -o $t/app.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.apk
android_custom_package=com.brasatro.allinonee
EOF
