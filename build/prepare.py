#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes.jar and
   libs/*.jar go into target/aar-classes, copied afresh to target/classes at each build (so they
   are on the compile and test class paths and no class of an earlier build stays), its
   res/ is copied, cleaned for Debian's aapt, to target/aar-res/<name>.
2. Links src/main/res and the libraries' resources with aapt: R for the app's package and for
   every library package (target/generated-sources/r) and the resource APK for Robolectric
   (target/resources.ap_, named in test_config.properties on the test class path).
3. Copies src/main/java to target/filtered-src, leaving out the files named in
   build/excluded.txt (files of the first commit that do not compile yet), and adds the library
   stand-in stubs/ahbottomnavigation.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.cysadex.cp.DTAC_16383"


def unpack_aars():
    classes = os.path.join(T, "aar-classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(os.path.join(T, "aar"))):
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(T, "aar", name)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            pkg = re.search(r'package="([^"]+)"', manifest)
            jars = [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]
            for j in jars:
                extract_jar(z.read(j), classes)
            res_names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if res_names and pkg:
                dest = os.path.join(T, "aar-res", name[:-4])
                if not os.path.isdir(dest):
                    for n in res_names:
                        folder = n.split("/")[1]
                        if re.search(r"-v(\d+)", folder) and int(re.search(r"-v(\d+)", folder).group(1)) >= 30:
                            continue
                        out = os.path.join(dest, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        data = z.read(n)
                        if n.endswith(".xml"):
                            data = clean_xml(data.decode("utf-8"), folder).encode("utf-8")
                        with open(out, "wb") as f:
                            f.write(data)
                    expand_macros(dest)
                res_dirs.append(os.path.join(dest, "res"))
                packages.append(pkg.group(1))
    # target/classes starts from the libraries' classes alone, so that no class of an earlier
    # build hides a file that no longer compiles
    shutil.rmtree(os.path.join(T, "classes"), ignore_errors=True)
    shutil.copytree(classes, os.path.join(T, "classes"))
    return res_dirs, packages


def extract_jar(data, classes):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        for n in j.namelist():
            if n.endswith("/") or (n.startswith("META-INF/") and not n.endswith(".kotlin_module")):
                continue
            out = os.path.join(classes, n)
            if os.path.exists(out):
                continue
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(j.read(n))


def clean_xml(text, folder):
    """Rewrites what Debian's aapt (API 29) can't read in newer library resources."""
    if folder.startswith("values"):
        text = re.sub(r"<id(\s[^>]*?)/>", r'<item type="id"\1/>', text)
        text = re.sub(r"<id(\s[^>]*?)>\s*</id>", r'<item type="id"\1/>', text)
        text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
        text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    elif folder.startswith("layout"):
        text = text.replace('"@id/', '"@+id/')
    return text


def expand_macros(dest):
    """Replaces each @macro/x by the macro's value and drops the <macro> declarations."""
    macros, files = {}, []
    for d, _, fs in os.walk(dest):
        for f in fs:
            if f.endswith(".xml"):
                p = os.path.join(d, f)
                files.append(p)
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2)
    for p in files:
        text = open(p, encoding="utf-8").read()
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(p, "w", encoding="utf-8").write(new)


def link_resources(res_dirs, packages):
    rdir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(T, "resources.ap_")
    manifest = robolectric_manifest()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", rdir,
           "-M", manifest, "-I", FRAMEWORK, "-F", apk]
    if os.path.isdir("src/main/res"):
        cmd += ["-S", "src/main/res"]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    extra = sorted(set(p for p in packages if p != PACKAGE))
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    add_lstar(rdir)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src/main/assets"))
        f.write("android_custom_package=%s\n" % PACKAGE)


LSTAR = 0x01010647  # android.R.attr.lStar (API 31), unknown to the API 29 framework aapt links against


def add_lstar(rdir):
    """AndroidX reads R.styleable.ColorStateListItem_android_lStar, which clean_xml had to drop:
    puts android:lStar back into that styleable of every generated R, in attr-id order."""
    for d, _, fs in os.walk(rdir):
        if "R.java" not in fs:
            continue
        p = os.path.join(d, "R.java")
        text = open(p, encoding="utf-8").read()
        m = re.search(r"(public static final int\[\] ColorStateListItem = \{)([^}]*)\};", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        text = text[:m.start()] + m.group(1) + ", ".join("0x%08x" % i for i in ids) + "};" + text[m.end():]
        text = re.sub(r"(public static final int ColorStateListItem_\w+ = )(\d+);",
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", text)
        text = text.replace(m.group(1), "public static final int ColorStateListItem_android_lStar = %d;\n        " % pos + m.group(1), 1)
        open(p, "w", encoding="utf-8").write(text)


def robolectric_manifest():
    """The manifest without the components (and Application) whose classes are kept out of the
    build: Robolectric loads the Application and every declared receiver at each test's start."""
    import xml.etree.ElementTree as ET
    ns = "http://schemas.android.com/apk/res/android"
    ET.register_namespace("android", ns)
    excluded = excluded_files()
    def built(name):
        if not name.startswith(("com.cysadex.", "max.")):
            return True  # a library's component (androidx FileProvider)
        rel = name.replace(".", "/")
        return any(os.path.exists("src/main/java/%s.%s" % (rel, e)) and "%s.%s" % (rel, e) not in excluded
                   for e in ("kt", "java"))
    tree = ET.parse("src/main/AndroidManifest.xml")
    app = tree.getroot().find("application")
    if app is not None:
        if app.get("{%s}name" % ns) and not built(app.get("{%s}name" % ns)):
            del app.attrib["{%s}name" % ns]
        for c in [c for c in app if c.get("{%s}name" % ns) and c.tag != "meta-data"]:
            if not built(c.get("{%s}name" % ns)):
                app.remove(c)
    out = os.path.join(T, "AndroidManifest.xml")
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return out


def excluded_files():
    """Paths under src/main/java that build/excluded.txt keeps out of the build."""
    if not os.path.exists("build/excluded.txt"):
        return set()
    return {l.strip() for l in open("build/excluded.txt") if l.strip() and not l.startswith("#")}


def filter_sources():
    excluded = excluded_files()
    src, out = "src/main/java", os.path.join(T, "filtered-src")
    shutil.rmtree(out, ignore_errors=True)
    for d, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(d, f), dest)
    shutil.copytree(os.path.join(T, "generated-sources", "r"), out, dirs_exist_ok=True)
    # stand-ins for libraries that no registry serves, compiled as main code
    shutil.copytree("stubs/ahbottomnavigation", out, dirs_exist_ok=True)


def build_native():
    """The SIP stand-in (stubs/pjsua) and empty libraries for the other names PJSUA loads, in
    target/native (on surefire's LD_LIBRARY_PATH, so the system's library folder stays searched)."""
    out = os.path.join(T, "native")
    os.makedirs(out, exist_ok=True)
    java = next(d for d in (os.environ.get("JAVA_HOME"), os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac")))))
                if d and os.path.exists(d + "/include/jni.h"))
    src, lib = "stubs/pjsua/pjsua_wrap.c", os.path.join(out, "libpjsua-wrap.so")
    if not os.path.exists(lib) or os.path.getmtime(lib) < os.path.getmtime(src):
        subprocess.check_call(["gcc", "-shared", "-fPIC", "-O2", "-I", java + "/include", "-I", java + "/include/linux",
                               "-o", lib, src, "-lpthread"])
    for name in ("stlport_shared", "webrtc_audio_preprocessing", "crypto", "ssl"):
        so = "lib%s.so" % name
        if not os.path.exists(os.path.join(out, so)) and not os.path.exists(os.path.join(SYSTEM_LIBS, so)):
            subprocess.check_call(["gcc", "-shared", "-o", os.path.join(out, so), "-x", "c", "/dev/null"])


def make_tls_keystores():
    """The server stand-in speaks TLS, as the app's server settings ask for https: a key made here
    for 127.0.0.1 (target/standin-tls/server.p12), and a trust store holding its certificate
    (trust.p12), which surefire gives the test JVM as javax.net.ssl.trustStore."""
    out = os.path.join(T, "standin-tls")
    server, trust = os.path.join(out, "server.p12"), os.path.join(out, "trust.p12")
    if os.path.exists(trust):
        return
    os.makedirs(out, exist_ok=True)
    common = ["-storetype", "PKCS12", "-storepass", "standin", "-alias", "standin"]
    subprocess.check_call(["keytool", "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                           "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-keystore", server] + common)
    cert = subprocess.check_output(["keytool", "-exportcert", "-rfc", "-keystore", server] + common)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-keystore", trust] + common, input=cert, check=True)


# the system's library folder of this machine (x86_64 or aarch64)
SYSTEM_LIBS = "/usr/lib/%s-linux-gnu" % os.uname().machine


if __name__ == "__main__":
    dirs, pkgs = unpack_aars()
    link_resources(dirs, pkgs)
    filter_sources()
    build_native()
    make_tls_keystores()
