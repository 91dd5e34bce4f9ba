# Called by maven-antrun-plugin: unpacks each AAR dependency's classes into target/classes and
# makes R.java and target/res.apk from src/main/res and the AARs' res with aapt.
set -e
cd target
rm -rf aar r && mkdir -p aar r classes
res="" pkgs=""
for f in $(grep -o '[^=]*\.aar$' deps.properties | sort -u); do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F res.apk
javac -nowarn -source 8 -target 8 -d classes $(find r -name '*.java')
