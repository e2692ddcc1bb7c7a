#!/usr/bin/env python3
"""aarlock: resolve Android (AAR) dependencies the way Gradle would, and print them as a flat,
fully pinned list of Maven <dependency> elements (each with a wildcard exclusion), so that Maven
itself does no transitive resolution for them.

Why: AAR POMs are written for Gradle. Material, Lottie, Hilt and others name their AAR
dependencies without <type>aar</type> (Maven then looks for a .jar that does not exist), and
AndroidX pins group members with hard ranges like [2.6.1,2.6.1] that make Maven's collector stop
with "Could not resolve version conflict". A flat list avoids both.

Resolution: from the roots, every compile/runtime, non-optional dependency of every POM; the
highest version asked for wins (or one that a POM in the graph sets in its own
<dependencyManagement>, which is how Gradle-published POMs write constraints); repeated until
nothing changes. A version the registry does not have (older AndroidX releases are missing there)
is replaced by the next release it has, with a note on stderr. Output order: dependents first,
which is also the order the build hands the libraries' res folders to aapt (first one wins).

Usage:  python3 aarlock.py [--align GROUP=VERSION]... [--skip G:A]... G:A:V [G:A:V ...] > deps.xml
  --align  force every artifact of GROUP to VERSION (AndroidX groups release in lock-step)
  --skip   leave G:A out (e.g. one that the app supplies some other way)
POMs are fetched with mvn into the local repository (~/.m2 or -Dmaven.repo.local via $MAVEN_REPO).
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from collections import defaultdict

REPO = os.environ.get('MAVEN_REPO', os.path.expanduser('~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    """Download the POMs of coords (list of (g,a,v)) with mvn, in one run if possible."""
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    with tempfile.TemporaryDirectory() as d:
        deps = ''.join(
            f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            f'</exclusion></exclusions></dependency>' for g, a, v in missing)
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        for g, a, v in missing:
            if not os.path.exists(pom_path(g, a, v)):
                subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                                '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def vkey(v):
    """Rough Maven/Gradle version order: numbers numerically, a qualifier (alpha, beta, rc) before the release."""
    key = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            key.append((2, int(p), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            q = m.group(1).lower() if m else p
            rank = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 2, 'cr': 2}.get(q, 3)
            key.append((-10 + rank, int(m.group(2)) if m and m.group(2) else 0, q))
    key.append((0, 0, ''))   # end: a release sorts after its own pre-releases, before 1.0.1
    return key


def norm(v):
    """'[1.7.0,1.7.0]', '[2.11.1]', '[1.0,)' -> the version it asks for."""
    v = v.strip()
    if v[:1] in '[(':
        lo, _, hi = v.strip('[]()').partition(',')
        return (lo or hi).strip()
    return v


_cache = {}
_bumped = {}


def available(g, a):
    """Versions of g:a that the registry lists (its maven-metadata, fetched by mvn)."""
    meta = os.path.join(REPO, *g.split('.'), a, 'maven-metadata-central.xml')
    if not os.path.exists(meta):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:RELEASE', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(meta):
        return []
    return [v.text for v in ET.parse(meta).getroot().iter('version')]


def existing(g, a, v):
    """v if the registry has it, else the lowest release above it that it has (older AndroidX
    versions are missing from the registry; Gradle would fail, we take the next one and say so)."""
    fetch([(g, a, v)])
    if os.path.exists(pom_path(g, a, v)):
        return v
    if (g, a, v) not in _bumped:
        up = sorted((x for x in available(g, a) if vkey(x) > vkey(v) and not re.search(r'(?i)alpha|beta|rc|dev', x)), key=vkey)
        if not up:
            raise SystemExit(f'no POM for {g}:{a}:{v} and no later release')
        _bumped[(g, a, v)] = up[0]
        print(f'note: {g}:{a}:{v} is not in the registry, taking {up[0]}', file=sys.stderr)
    return _bumped[(g, a, v)]


def load(g, a, v):
    """Effective (enough) model: packaging, properties, managed versions, dependencies."""
    k = (g, a, v)
    if k in _cache:
        return _cache[k]
    v = existing(g, a, v)
    fetch([(g, a, v)])
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise SystemExit(f'no POM for {g}:{a}:{v}')
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip() if e is not None else ''
    parent = root.find(NS + 'parent')
    props, managed = {}, {}
    if parent is not None:
        pm = load(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        props.update(pm['props'])
        managed.update(pm['managed'])
    props.update({'project.groupId': g, 'project.artifactId': a, 'project.version': v, 'version': v,
                  'pom.version': v, 'project.parent.version': t(parent, 'version')})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for e in pe:
            props[e.tag.replace(NS, '')] = (e.text or '').strip()

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    constraints = []   # this POM's own dependencyManagement: how Gradle-published POMs write constraints
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
        if t(d, 'scope') == 'import':
            managed.update(load(dg, da, norm(dv))['managed'])
        elif dv:
            managed[(dg, da)] = norm(dv)
            constraints.append((dg, da, norm(dv)))
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        scope = t(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true' or t(d, 'classifier'):
            continue
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        dv = sub(t(d, 'version')) or managed.get((dg, da), '')
        if not dv or '${' in dv:
            raise SystemExit(f'{g}:{a}:{v}: no version for {dg}:{da}')
        deps.append((dg, da, norm(dv), t(d, 'type') or None))
    m = {'packaging': t(root, 'packaging') or 'jar', 'props': props, 'managed': managed, 'deps': deps,
         'constraints': constraints}
    _cache[k] = m
    return m


def main(argv):
    align, skip, roots = {}, set(), []
    it = iter(argv)
    for x in it:
        if x == '--align':
            gname, _, ver = next(it).partition('=')
            align[gname] = ver
        elif x == '--skip':
            skip.add(tuple(next(it).split(':')[:2]))
        else:
            g, a, v = x.split(':')
            roots.append((g, a, v))
    fetch(roots)
    sel = {(g, a): align.get(g, v) for g, a, v in roots}
    for _ in range(30):
        req, order, types, seen, cons = defaultdict(list), [], {}, set(), defaultdict(list)
        for g, a, v in roots:
            req[(g, a)].append(v)
        stack = [(g, a) for g, a, v in reversed(roots)]
        # depth-first, children after parents: gives dependents-before-dependencies for aapt -S order
        frontier = [(g, a, sel[(g, a)]) for g, a, v in roots]
        fetch(frontier)
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            order.append(ga)
            m = load(ga[0], ga[1], sel[ga])
            for cg, ca, cv in m['constraints']:
                cons[(cg, ca)].append(cv)
            kids = []
            for dg, da, dv, dt in m['deps']:
                if (dg, da) in skip:
                    continue
                req[(dg, da)].append(dv)
                if dt:
                    types[(dg, da)] = dt
                if (dg, da) not in sel:
                    sel[(dg, da)] = align.get(dg, dv)
                kids.append((dg, da))
            fetch([(k[0], k[1], sel[k]) for k in kids])
            stack.extend(reversed(kids))
        # highest version asked for, or required by a constraint of a POM in the graph (as Gradle does)
        new = {ga: existing(ga[0], ga[1], align.get(ga[0], max(req[ga] + cons[ga], key=vkey))) for ga in seen}
        if all(new[ga] == sel[ga] for ga in seen):
            break
        sel = {**sel, **new}
    else:
        raise SystemExit('no fixed point')
    # topological order (dependents first), stable w.r.t. the DFS order
    edges = {ga: [(dg, da) for dg, da, _, _ in load(ga[0], ga[1], sel[ga])['deps'] if (dg, da) in seen]
             for ga in seen}
    indeg = defaultdict(int)
    for ga in seen:
        for k in edges[ga]:
            indeg[k] += 1
    ready = [ga for ga in order if indeg[ga] == 0]
    topo = []
    while ready:
        ga = ready.pop(0)
        topo.append(ga)
        for k in edges[ga]:
            indeg[k] -= 1
            if indeg[k] == 0:
                ready.append(k)
    topo += [ga for ga in order if ga not in topo]  # cycles, if any
    out = []
    for g, a in topo:
        m = load(g, a, sel[(g, a)])
        typ = 'aar' if m['packaging'] == 'aar' or types.get((g, a)) == 'aar' else (
            'pom' if m['packaging'] == 'pom' else 'jar')
        if typ == 'pom':
            continue
        ty = '<type>aar</type>' if typ == 'aar' else ''
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{sel[(g, a)]}</version>{ty}'
                   f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
        if len(req[(g, a)]) and max(req[(g, a)], key=vkey) != sel[(g, a)]:
            print(f'note: {g}:{a} forced to {sel[(g, a)]}, asked for {sorted(set(req[(g, a)]), key=vkey)}', file=sys.stderr)
    print('\n'.join(out))


if __name__ == '__main__':
    main(sys.argv[1:])
