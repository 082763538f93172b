#!/usr/bin/env bash
# Unpacks the AARs into target/classes; makes R, the view bindings and resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p gen/com/app/htrjk21/databinding
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -J gen -F resources.ap_ \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# A binding a layout, with a field for each view with an id (one such view a line), as Android's build.
for layout in ../src/main/res/layout/*.xml; do
    name=$(basename "$layout" .xml)
    class=$(sed -E 's/(^|_)(.)/\U\2/g' <<< "$name")Binding
    fields= finds=
    while read -r type id; do
        case $type in View) pkg=android.view ;; WebView) pkg=android.webkit ;; *) pkg=android.widget ;; esac
        fields+="    public final $pkg.$type $id;"$'\n'
        finds+="        $id = rootView.findViewById(R.id.$id);"$'\n'
    done < <(sed -nE 's/.*<(\w+) [^>]*android:id="@\+id\/(\w+)".*/\1 \2/p' "$layout")
    cat > gen/com/app/htrjk21/databinding/$class.java <<JAVA
package com.app.htrjk21.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.app.htrjk21.R;

public final class $class implements androidx.viewbinding.ViewBinding {
    private final View rootView;
$fields
    private $class(View rootView) {
        this.rootView = rootView;
$finds    }

    public static $class inflate(LayoutInflater inflater) {
        return new $class(inflater.inflate(R.layout.$name, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
JAVA
done
