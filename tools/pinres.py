"""Writes public.xml pinning each resource that aapt's first pass defined (R.txt) and that a
given R.java names to the id that R.java gives it. Called by tools/resources.sh. aapt 10 makes attr
the first type, so attr and anim (type 1 in the given files) cannot keep their ids and are left out.
Every other defined layout gets an id that no given R.java names, so a layout added later never
takes the id of a given one that is not defined (yet) and that a module's data-binding mapper
still looks up.
usage: pinres.py R.txt public.xml R.java...
"""
import os
import re
import sys

symbols, out, given = sys.argv[1], sys.argv[2], sys.argv[3:]
defined = {}
for line in open(symbols, encoding="utf-8"):
    parts = line.split()
    if len(parts) >= 4 and parts[0] == "int" and parts[1] != "styleable":
        defined[(parts[1], parts[2])] = int(parts[3], 0)

pins = {}
named = {}
for path in given:
    kind = None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind not in ("styleable", "attr", "anim"):
            named.setdefault(kind, set()).add(int(m.group(2), 0))
            if (kind, m.group(1)) in defined:
                pins[(kind, m.group(1))] = int(m.group(2), 0)

# The other defined layouts: the first ids that no given file names.
for kind, ids in named.items():
    if kind != "layout":
        continue
    prefix = min(ids) & 0xFFFF0000
    taken = ids | {v for (k, _), v in pins.items() if k == kind}
    nxt = prefix
    for (k, name) in sorted(key for key in defined if key[0] == kind and key not in pins):
        while nxt in taken:
            nxt += 1
        pins[(k, name)] = nxt
        taken.add(nxt)

os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(pins.items(), key=lambda p: p[1]):
        if kind == "id":
            # An id first named by @+id in a layout is not yet defined when public.xml is read.
            f.write(f'    <item type="id" name="{name}"/>\n')
        f.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
    f.write("</resources>\n")
