"""Runs at generate-sources: unpacks the AndroidX AARs, makes R with Debian's aapt and writes the
view-binding classes (com.drasario.wyjh.databinding.*Binding) from src/main/res/layout."""
import glob, os, pathlib, re, shutil, subprocess, zipfile
import xml.etree.ElementTree as ET

OUT = "target/generated-sources/app"
BINDINGS = OUT + "/com/drasario/wyjh/databinding"
shutil.rmtree(OUT, ignore_errors=True)
os.makedirs(BINDINGS)
packages, res_dirs = [], []
for aar in sorted(glob.glob("target/aar/*.aar")):
    work = aar[:-4]
    shutil.rmtree(work, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(work)
    for jar in glob.glob(work + "/classes.jar") + glob.glob(work + "/libs/*.jar"):
        zipfile.ZipFile(jar).extractall("target/classes")
    packages.append(ET.parse(work + "/AndroidManifest.xml").getroot().get("package"))
    if glob.glob(work + "/res/*/*"):
        res_dirs += ["-S", work + "/res"]
        for values in map(pathlib.Path, glob.glob(work + "/res/values*/*.xml")):
            # aapt v1 knows no aapt2-style <id name="x"/>
            values.write_text(values.read_text("utf-8").replace("<id name=", '<item type="id" name='), "utf-8")

subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--extra-packages", ":".join(packages),
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", *res_dirs, "-A", "src/main/assets",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", OUT, "-F", "target/resources.ap_"],
               check=True)


def view_class(tag):
    return tag if "." in tag else "android.widget." + tag


def camel(name):
    return re.sub(r"_(\w)", lambda m: m.group(1).upper(), name)


for layout in sorted(glob.glob("src/main/res/layout/*.xml")):
    name = os.path.basename(layout)[:-4]
    cls = camel("_" + name) + "Binding"
    root = ET.parse(layout).getroot()
    root_type = view_class(root.tag)
    ids = [(e.get("{http://schemas.android.com/apk/res/android}id", "")[5:], view_class(e.tag)) for e in root.iter()]
    views = [(i, t) for i, t in ids if i]
    fields = "".join(f"  public final {t} {camel(i)};\n" for i, t in views)
    finds = "".join(f"    {camel(i)} = ({t}) root.findViewById(com.drasario.wyjh.R.id.{i});\n" for i, t in views)
    pathlib.Path(f"{BINDINGS}/{cls}.java").write_text(f"""package com.drasario.wyjh.databinding;

import android.view.*;

public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final {root_type} rootView;
{fields}
  private {cls}(View root) {{
    rootView = ({root_type}) root;
{finds}  }}

  public {root_type} getRoot() {{ return rootView; }}

  public static {cls} inflate(LayoutInflater inflater) {{ return inflate(inflater, null, false); }}

  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {{
    View root = inflater.inflate(com.drasario.wyjh.R.layout.{name}, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }}

  public static {cls} bind(View root) {{ return new {cls}(root); }}
}}
""", "utf-8")
