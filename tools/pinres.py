"""Writes public.xml pinning each resource that aapt's first pass defined (R.txt) and that a
given R.java names to the id that R.java gives it. Called by tools/resources.sh. aapt 10 makes attr
the first type, so attr and anim (type 1 in the given files) cannot keep their ids and are left out.
usage: pinres.py R.txt public.xml R.java...
"""
import os
import re
import sys

symbols, out, given = sys.argv[1], sys.argv[2], sys.argv[3:]
defined = set()
for line in open(symbols, encoding="utf-8"):
    parts = line.split()
    if len(parts) >= 3 and parts[0] == "int" and parts[1] != "styleable":
        defined.add((parts[1], parts[2]))

pins = {}
for path in given:
    kind = None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind not in ("styleable", "attr", "anim") and (kind, m.group(1)) in defined:
            pins[(kind, m.group(1))] = int(m.group(2), 0)

os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(pins.items(), key=lambda p: p[1]):
        if kind == "id":
            # An id first named by @+id in a layout is not yet defined when public.xml is read.
            f.write(f'    <item type="id" name="{name}"/>\n')
        f.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
    f.write("</resources>\n")
