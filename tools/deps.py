"""Flattens the served libraries that tools/deps.txt names into pom.xml's dependency list.

Many Android libraries' POMs name their AARs without <type>aar</type>, so Maven looks for jars that
are not there. This walks the POMs itself (compile and runtime scopes), keeps the newest version of
each library, and writes every one as a direct dependency with its transitive ones excluded,
between the DEPS markers of pom.xml. Run it after changing tools/deps.txt: python3 tools/deps.py
"""
import sys, re, urllib.request, concurrent.futures as cf, xml.etree.ElementTree as ET, os, json
BASE="https://repo.maven.apache.org/maven2/"
cache={}
def get(url):
    if url in cache: return cache[url]
    fn=os.path.expanduser("~/.cache/deps-poms/")+url.replace("/","_")
    if os.path.exists(fn):
        d=open(fn,'rb').read(); cache[url]=d; return d if d!=b"__404__" else None
    try: d=urllib.request.urlopen(url,timeout=30).read()
    except Exception: d=b"__404__"
    os.makedirs(os.path.expanduser("~/.cache/deps-poms"),exist_ok=True); open(fn,'wb').write(d); cache[url]=d
    return d if d!=b"__404__" else None
def head(url):
    try:
        r=urllib.request.Request(url,method="HEAD"); urllib.request.urlopen(r,timeout=30); return True
    except Exception: return False
def path(g,a,v,ext): return f"{BASE}{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
def strip(t): return re.sub(r'\{[^}]*\}','',t)
def parse(g,a,v):
    d=get(path(g,a,v,"pom"))
    if d is None: return None
    try: root=ET.fromstring(d)
    except Exception: print("BADPOM",g,a,v,file=sys.stderr); return None
    for el in root.iter(): el.tag=strip(el.tag)
    props={}
    pr=root.find('properties')
    if pr is not None:
        for c in pr: props[c.tag]=(c.text or '').strip()
    props['project.version']=v
    pack=(root.findtext('packaging') or 'jar').strip()
    deps=[]
    ds=root.find('dependencies')
    if ds is not None:
        for dd in ds.findall('dependency'):
            sc=(dd.findtext('scope') or 'compile').strip()
            if sc not in ('compile','runtime'): continue
            if (dd.findtext('optional') or '').strip()=='true': continue
            dv=(dd.findtext('version') or '').strip()
            dv=re.sub(r'\$\{([^}]+)\}',lambda m: props.get(m.group(1),m.group(0)),dv)
            dv=dv.strip('[]()').split(',')[0]
            deps.append((dd.findtext('groupId').strip(),dd.findtext('artifactId').strip(),dv,(dd.findtext('type') or '').strip()))
    return pack,deps
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]',v)]
def newer(a,b):
    try: return vkey(a)>vkey(b)
    except TypeError: return a>b
here=os.path.dirname(os.path.abspath(__file__))
roots=[l.strip().split(':') for l in open(os.path.join(here,'deps.txt')) if l.strip() and not l.startswith('#')]
best={}
queue=[(g,a,v) for g,a,v in roots]
pinned={(g,a):v for g,a,v in roots}
seen=set()
while queue:
    nxt=[]
    with cf.ThreadPoolExecutor(16) as ex:
        res=list(ex.map(lambda t:(t,parse(*t)),[q for q in queue if q not in seen]))
    for (g,a,v),r in res:
        seen.add((g,a,v))
        if r is None: print("MISSING",g,a,v,file=sys.stderr); continue
        pack,deps=r
        cur=best.get((g,a))
        if (g,a) in pinned and v!=pinned[(g,a)]: continue
        if cur is None or newer(v,cur[0]): best[(g,a)]=(v,pack)
        for dg,da,dv,dt in deps:
            if not dv: continue
            if (dg,da) in pinned: continue
            c=best.get((dg,da))
            if c is None or newer(dv,c[0]): nxt.append((dg,da,dv))
    queue=nxt
out=[]
for (g,a),(v,pack) in sorted(best.items()):
    if pack not in ('aar','jar','bundle'):
        if get(path(g,a,v,'pom')) and head(path(g,a,v,'aar')): pack='aar'
        else: pack='jar'
    if pack=='bundle': pack='jar'
    out.append((g,a,v,pack))
# Metadata-only or merged Kotlin artifacts that would shadow the JVM ones.
SKIP={("org.jetbrains.kotlinx","kotlinx-coroutines-core")}
block=[]
for g,a,v,pack in out:
    if (g,a) in SKIP: continue
    t="<type>aar</type>" if pack=="aar" else ""
    block.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
pom=os.path.join(here,"..","pom.xml")
text=open(pom).read()
s=text.index("<!-- DEPS -->")+len("<!-- DEPS -->")
e=text.index("<!-- /DEPS -->")
text=text[:s]+"\n"+"\n".join(block)+"\n    "+text[e:]
open(pom,"w").write(text)
print(len(block),"dependencies written")
