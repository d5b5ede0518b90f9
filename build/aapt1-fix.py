#!/usr/bin/env python3
"""Makes AAR resources written for aapt2 readable by Debian's aapt (v1).

  aapt1-fix.py dedupe RES        drop an <attr> that a <declare-styleable> names twice, and the format
                                 that one gives to an android: attr (aapt2 allows both); android:lStar,
                                 which Debian's framework-res.apk (API 29) lacks, becomes a local attr
                                 android_lStar, so that R keeps the field (..._android_lStar) that the
                                 AARs' classes read
  aapt1-fix.py ids OUT RES...    write OUT/values/ids.xml declaring every @id/x that a layout or
                                 xml file references (aapt2 resolves forward references lazily)
"""
import glob, os, re, sys


def dedupe(res):
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()

        def fix(match):
            seen, out = set(), []
            for line in match.group(0).split("\n"):
                for name in re.findall(r'<attr name="([^"]+)"/>', line):
                    if name in seen:
                        line = line.replace('<attr name="%s"/>' % name, "", 1)
                    seen.add(name)
                out.append(line)
            return "\n".join(out)

        fixed = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
        fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", fix, fixed, flags=re.S)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def ids(out, resdirs):
    used = set()
    for res in resdirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            text = open(path, encoding="utf-8", errors="replace").read()
            used.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "ids.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(used):
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")


if __name__ == "__main__":
    if sys.argv[1] == "dedupe":
        dedupe(sys.argv[2])
    else:
        ids(sys.argv[2], sys.argv[3:])
