#!/usr/bin/env python3
"""Fits the libraries to this build's tools (called by build/resources.sh).

res DIR ATTRS REMOVED  aapt 1 with API 29's framework reads neither <macro> nor android attributes newer
                       than API 29: put each macro's value where it is used, and drop those attributes,
                       noting each dropped styleable entry in REMOVED (styleable name, attribute).
rpatch REMOVED JAR DIR gives the dropped styleable entries back in every R.java under DIR, with the ids that
                       the runtime's framework (android-all JAR) has, so the libraries find their fields.
jetify JAR OUTDIR      unzips JAR into OUTDIR with its old support-library class names mapped to AndroidX.
"""
import os, re, subprocess, sys, zipfile

SUPPORT = {
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/animation/FastOutSlowInInterpolator':
        'androidx/interpolator/view/animation/FastOutSlowInInterpolator',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
    'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
}


def read(p):
    return open(p, encoding='utf-8').read()


def res(d, attrs_file, removed_file):
    known = set(read(attrs_file).split())
    macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
    files = [os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith('.xml')]
    found = {}
    for f in files:
        found.update(macro.findall(read(f)))
    removed = []
    for f in files:
        t = read(f)
        u = re.sub(r'@macro/([\w.]+)', lambda m: found[m.group(1)], macro.sub('', t))
        u = u.replace('android.support.v7.widget.Toolbar', 'androidx.appcompat.widget.Toolbar')

        def styleable(m):
            def attr(a):
                if a.group(1) in known:
                    return a.group(0)
                removed.append((m.group(1), a.group(1)))
                return ''
            return re.sub(r'\s*<attr name="android:(\w+)"\s*/>', attr, m.group(0))
        u = re.sub(r'<declare-styleable name="([\w.]+)">.*?</declare-styleable>', styleable, u, flags=re.S)
        u = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                   lambda m: m.group(0) if m.group(1) in known else '', u)
        if u != t:
            open(f, 'w', encoding='utf-8').write(u)
    with open(removed_file, 'a') as o:
        for s, a in removed:
            o.write(f'{s.replace(".", "_")} {a}\n')


def rpatch(removed_file, jar, rdir):
    pairs = sorted(set(tuple(l.split()) for l in read(removed_file).splitlines() if l.strip()))
    if not pairs:
        return
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}
    for root, _, fs in os.walk(rdir):
        if 'R.java' not in fs:
            continue
        p = os.path.join(root, 'R.java')
        t = read(p)
        for s, a in pairs:
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % s, t)
            if not m or a not in ids or ' %s_android_%s ' % (s, a) in t:
                continue
            old = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(1))]
            new = sorted(old + [ids[a]])
            end = t.find('public static final int[]', m.end())
            end = len(t) if end < 0 else end
            block = re.sub(r'(public static final int %s_\w+ = )(\d+);' % s,
                           lambda n: n.group(1) + str(new.index(old[int(n.group(2))])) + ';', t[m.end():end])
            t = (t[:m.start()] + 'public static final int %s_android_%s = %d;\n        ' % (s, a, new.index(ids[a]))
                 + 'public static final int[] %s = { %s };' % (s, ', '.join('0x%08x' % x for x in new)) + block + t[end:])
        open(p, 'w', encoding='utf-8').write(t)


def remap_class(b):
    names = re.compile(rb'android/support/(?:annotation/[\w$]+|[\w/]+)')

    def name(m):
        s = m.group(0).decode()
        if s.startswith('android/support/annotation/'):
            return ('androidx/annotation/' + s[len('android/support/annotation/'):]).encode()
        return SUPPORT.get(s, s).encode()
    out, i = bytearray(b[:10]), 10
    count = int.from_bytes(b[8:10], 'big')
    k = 1
    while k < count:
        tag = b[i]
        if tag == 1:
            n = int.from_bytes(b[i + 1:i + 3], 'big')
            s = names.sub(name, b[i + 3:i + 3 + n])
            out += bytes([1]) + len(s).to_bytes(2, 'big') + s
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 9: 5, 10: 5, 11: 5, 12: 5,
                    17: 5, 18: 5, 15: 4}[tag]
            out += b[i:i + size]
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    return bytes(out + b[i:])


def jetify(jar, outdir):
    with zipfile.ZipFile(jar) as z:
        for e in z.infolist():
            if e.is_dir() or e.filename.startswith('META-INF/'):
                continue
            data = z.read(e)
            if e.filename.endswith('.class') and b'android/support/' in data:
                data = remap_class(data)
            p = os.path.join(outdir, e.filename)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'wb').write(data)


if __name__ == '__main__':
    {'res': res, 'rpatch': rpatch, 'jetify': jetify}[sys.argv[1]](*sys.argv[2:])
