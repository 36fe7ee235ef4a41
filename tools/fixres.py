"""Rewrites an AAR's res folder (a copy) into what Debian's aapt 10 reads.

Called by tools/resources.sh. aapt 10 knows neither the <id> nor the <macro> tag, nor Android
11+'s attributes, nor an attribute named twice in one declare-styleable or a framework one given a
format, nor a fraction written as a dimen, and wants @+id for an id first named in another layout.
"""
import pathlib
import re
import shutil
import sys

res = pathlib.Path(sys.argv[1])
for d in res.iterdir():
    if d.is_dir() and re.search(r"-v(3[0-9])(-|$)", d.name):
        shutil.rmtree(d)

macros = {}
for f in res.glob("values*/*.xml"):
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text(encoding="utf-8")):
        macros[name] = value.strip()


def attr_once(m):
    seen = set()

    def keep(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)

    return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*/>', keep, m.group(0))


for f in res.rglob("*.xml"):
    text = f.read_text(encoding="utf-8")
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(3):
        new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]*)"[^>]*/>', r'<item type="id" name="\1"/>', new)
    new = "\n".join(l for l in new.split("\n") if "android:lStar" not in l)
    new = re.sub(r"<declare-styleable.*?</declare-styleable>", attr_once, new, flags=re.S)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if f.parent.name.startswith("layout"):
        new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        f.write_text(new, encoding="utf-8")
