#!/usr/bin/env python3
"""Writes the plainest working resources that the given Java files name and src/main/res lacks:
a layout holds the views the code looks up or binds (typed by the cast), ids, strings, colours,
dimens, styles and arrays by name, and a one-colour placeholder image (or a state selector) per
drawable. Never overwrites a resource that already exists (by file, or by name in values/).
A dev tool, not part of the build: python3 build/genres.py FILELIST (paths of .java files)."""
import os, re, sys, zlib, struct, hashlib, glob
from xml.sax.saxutils import escape
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = BASE + '/src/main/res'
files = [l.strip() for l in open(sys.argv[1]) if l.strip()]
src = {f: open(os.path.join(BASE, f), encoding='utf-8', errors='replace').read() for f in files}

# ---------- existing resources ----------
def existing_values():
    have = {}
    for p in glob.glob(RES + '/values*/*.xml'):
        t = open(p, encoding='utf-8').read()
        for m in re.finditer(r'<(string-array|integer-array|declare-styleable|string|color|dimen|style|array|item|bool|integer)\b[^>]*\bname="([^"]+)"(?:[^>]*\btype="(\w+)")?', t):
            kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(m.group(1), m.group(1))
            if kind == 'item' and m.group(3): kind = m.group(3)
            have.setdefault(kind, set()).add(m.group(2).replace('.', '_'))
    for d in glob.glob(RES + '/*'):
        kind = os.path.basename(d).split('-')[0]
        if kind == 'values': continue
        for f in os.listdir(d):
            have.setdefault(kind, set()).add(f.split('.')[0])
    for p in glob.glob(RES + '/layout*/*.xml'):
        for m in re.finditer(r'@\+id/(\w+)', open(p, encoding='utf-8').read()):
            have.setdefault('id', set()).add(m.group(1))
    return have
have = existing_values()

refs = {}
for f, t in src.items():
    for m in re.finditer(r'\bR\.(\w+)\.(\w+)', t):
        refs.setdefault(m.group(1), {}).setdefault(m.group(2), set()).add(f)

def color_of(name):
    n = name.lower()
    table = [('transparent', '#00000000'), ('white', '#FFFFFFFF'), ('black', '#FF222222'), ('gray', '#FF8A8A8A'), ('grey', '#FF8A8A8A'),
             ('red', '#FFE53935'), ('orange', '#FFFB8C00'), ('yellow', '#FFF6C344'), ('gold', '#FFE5A02B'), ('green', '#FF43A047'),
             ('blue', '#FF1E88E5'), ('purple', '#FF8E24AA'), ('pink', '#FFEC407A'), ('line', '#FFDDDDDD'), ('divider', '#FFDDDDDD'),
             ('bg', '#FFF3F3F3'), ('background', '#FFF3F3F3'), ('text', '#FF333333'), ('title', '#FF2D2D35'), ('main', '#FF2D2D35')]
    for k, v in table:
        if k in n: return v
    palette = ['#FF2D2D35', '#FFE5A02B', '#FF1E88E5', '#FF43A047', '#FF8E24AA', '#FF00897B', '#FF6D4C41', '#FF3949AB']
    return palette[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(palette)]

def words(name):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    return re.sub(r'\s+', ' ', s)

def png(path, col, w=48, h=48, circle=False):
    r, g, b = (int(col[i:i + 2], 16) for i in (3, 5, 7))
    rows = b''
    for y in range(h):
        row = b'\0'
        for x in range(w):
            inside = (not circle) or ((x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2) <= (w / 2) ** 2
            row += bytes((r, g, b, 255 if inside else 0))
        rows += row
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

# ---------- layouts ----------
WIDGETS = {'TextView', 'ImageView', 'Button', 'EditText', 'ListView', 'GridView', 'LinearLayout', 'RelativeLayout', 'FrameLayout',
           'ScrollView', 'CheckBox', 'RadioButton', 'RadioGroup', 'ProgressBar', 'SeekBar', 'Spinner', 'Switch', 'ToggleButton',
           'HorizontalScrollView', 'ImageButton', 'TableLayout', 'VideoView', 'ExpandableListView', 'RatingBar', 'View',
           'CheckedTextView', 'AutoCompleteTextView', 'GridLayout', 'TextSwitcher', 'ViewFlipper', 'Gallery', 'SurfaceView', 'TextureView'}
ABSTRACT = {'ViewGroup': 'LinearLayout', 'AdapterView': 'ListView', 'AbsListView': 'ListView', 'CompoundButton': 'CheckBox',
            'AbsSeekBar': 'SeekBar', 'ViewStub': 'FrameLayout', 'ViewAnimator': 'ViewFlipper'}
FQ = {'WebView': 'android.webkit.WebView'}
CONTAINERS = ('ViewPager', 'RecyclerView', 'ListView', 'GridView', 'FrameLayout', 'WebView', 'ExpandableListView', 'SwipeRefreshLayout',
              'ScrollView', 'VideoView', 'SurfaceView', 'ViewFlipper')

def imports_of(t):
    return {m.group(1).split('.')[-1]: m.group(1) for m in re.finditer(r'^import\s+([\w.]+)\s*;', t, re.M)}

def resolve(typ, imps, pkg):
    typ = typ.split('<')[0].strip()
    if '.' in typ and typ[0].islower(): return typ
    outer = typ.split('.')[0]
    if outer in ABSTRACT: return ABSTRACT[outer]
    if outer in FQ: return FQ[outer]
    if typ in WIDGETS and (outer not in imps or imps[outer].startswith('android.widget') or imps[outer].startswith('android.view')): return typ
    if outer in imps:
        fq = imps[outer] + typ[len(outer):]
        return fq
    if os.path.exists(os.path.join(BASE, 'src/main/java', pkg.replace('.', '/'), outer + '.java')): return pkg + '.' + typ
    return typ if typ in WIDGETS else 'View'

layouts = {}   # name -> {'views': {id: type}, 'item': bool, 'hosts': set()}
def add_view(layout, vid, typ):
    L = layouts.setdefault(layout, {'views': {}, 'item': True})
    old = L['views'].get(vid)
    if old is None or old == 'View': L['views'][vid] = typ

def top_file(f):
    d, b = os.path.split(f)
    return os.path.join(d, b.split('$')[0] + ('.java' if not b.split('$')[0].endswith('.java') else ''))

groups = {}
for f in files:
    groups.setdefault(top_file(f), []).append(f)

for top, fs in groups.items():
    if top not in src: continue
    t = src[top]
    pkg = re.search(r'^package\s+([\w.]+)', t, re.M).group(1)
    imps = imports_of(t)
    lays = list(dict.fromkeys(re.findall(r'R\.layout\.(\w+)', t)))
    if not lays: continue
    main = None
    m = re.search(r'setContentView\(\s*R\.layout\.(\w+)', t)
    if m: main = m.group(1)
    varlay = {}
    for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\(\s*R\.layout\.(\w+)', t):
        varlay[m.group(1)] = m.group(2)
    for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\(\s*[^;]*?,\s*R\.layout\.(\w+)', t):
        varlay[m.group(1)] = m.group(2)
    if main is None:
        m = re.search(r'ButterKnife\.bind\(\s*this\s*,\s*(\w+)\s*\)', t)
        if m and m.group(1) in varlay: main = varlay[m.group(1)]
    if main is None:
        m = re.search(r'inflate\(\s*R\.layout\.(\w+)\s*,\s*this\b', t)
        if m: main = m.group(1)
    if main is None: main = lays[0]
    for l in lays:
        layouts.setdefault(l, {'views': {}, 'item': True})
    if re.search(r'setContentView\(\s*R\.layout\.' + main + r'\b', t) or re.search(r'\bextends\s+\w*(Fragment|Activity|Aty|ActionBar)\b', t) and not re.search(r'\bextends\s+\w*(Adapter)\b', t):
        layouts[main]['item'] = False
    # binders
    for f in fs:
        if f == top: continue
        b = src[f]
        bimps = imports_of(b)
        inner = re.search(r'\$(\w+)\$\$ViewBinder', f)
        target = main
        if inner:
            others = [l for l in lays if l != main or len(lays) == 1]
            target = others[0] if len(others) == 1 else (others[0] if others else main)
            # ViewHolder bound to a var: ButterKnife.bind(this, view) inside holder; pick layout inflated in the adapter
        for m in re.finditer(r'findRequiredView\s*\(source,\s*R\.id\.(\w+)', b):
            vid = m.group(1)
            c = re.search(r'\(\(?\s*(\w[\w.<>]*)\s*\)\s*finder\.castView\(\s*\w+\s*,\s*R\.id\.' + vid + r'\b', b)
            typ = c.group(1) if c else None
            if typ is None:   # generic castView: the type is the target field's declared type
                fm = re.search(r'R\.id\.' + vid + r'\b,\s*"field \'(\w+)\'', b)
                d = fm and re.search(r'([\w.]+(?:<[^;=]*>)?)\s+' + fm.group(1) + r'\s*;', t)
                typ = d.group(1) if d else None
            add_view(target, vid, resolve(typ, imps if typ and typ.split('.')[0] in imps else bimps, pkg) if typ else 'View')
        for m in re.finditer(r'findOptionalView\(source,\s*R\.id\.(\w+)', b):
            add_view(target, m.group(1), 'View')
    # findViewById
    for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:(\w+)\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        typ, recv, vid = m.group(1), m.group(2), m.group(3)
        if not typ:
            d = re.search(r'\b([A-Z]\w*)\s+\w+\s*=\s*(?:\w+\s*\.\s*)?findViewById\(\s*R\.id\.' + vid + r'\b', t)
            typ = d.group(1) if d else 'View'
        target = varlay.get(recv, main) if recv else main
        add_view(target, vid, resolve(typ, imps, pkg))
    # fragment containers
    for m in re.finditer(r'\.(?:replace|add)\(\s*R\.id\.(\w+)', t):
        add_view(main, m.group(1), 'FrameLayout')

# clickable text views whose text the code never sets: they get a word
clickable, texted = set(), set()
for top, fs in groups.items():
    code = ''.join(src[f] for f in fs if f in src)
    field_id = {}
    for m in re.finditer(r'field \'(\w+)\'', code): pass
    for m in re.finditer(r'R\.id\.(\w+),\s*"field \'(\w+)\'', code): field_id[m.group(2)] = m.group(1)
    for m in re.finditer(r'(\w+)\s*=\s*\([\w.]+\)\s*(?:\w+\.)?findViewById\(\s*R\.id\.(\w+)', code): field_id[m.group(1)] = m.group(2)
    for m in re.finditer(r'R\.id\.(\w+),\s*"method', code): clickable.add(m.group(1))
    for m in re.finditer(r'(\w+)\.setOnClickListener', code):
        if m.group(1) in field_id: clickable.add(field_id[m.group(1)])
    for m in re.finditer(r'(\w+)\.setText\(', code):
        if m.group(1) in field_id: texted.add(field_id[m.group(1)])

def text_attr(vid, typ):
    short = typ.split('.')[-1]
    if short == 'TextView' and vid in clickable and vid not in texted:
        return ' android:text="%s"' % escape(words(re.sub(r'^(btn|tv|rb|cb|bt)_', '', vid)))
    if short in ('Button', 'CheckBox', 'RadioButton', 'ToggleButton', 'Switch') or (short == 'TextView' and re.search(r'btn|button', vid, re.I)):
        return ' android:text="%s"' % escape(words(re.sub(r'^(btn|tv|rb|cb|bt)_', '', vid)))
    return ''

def view_xml(vid, typ, item_root, indent, children=''):
    short = typ.split('.')[-1]
    tag = 'View' if typ == 'View' else typ
    big = any(short.endswith(c) for c in CONTAINERS)
    if typ == 'View':
        tag = 'TextView'   # a clickable area: shown as a word
        extra = ' android:text="%s" android:padding="8dp"' % escape(words(vid))
    else:
        extra = text_attr(vid, typ)
    if short == 'EditText' and re.search(r'pwd|password', vid, re.I): extra += ' android:inputType="textPassword"'
    if short == 'EditText': extra += ' android:hint="%s"' % escape(words(vid))
    if short in ('ImageView', 'ImageButton') or short.endswith('ImageView'): extra += ' android:minWidth="48dp" android:minHeight="48dp"'
    if short == 'WheelView':
        h = ' android:layout_height="150dp"'
    elif big and not item_root:
        h = ' android:layout_height="0dp" android:layout_weight="1"'
    elif big:
        h = ' android:layout_height="160dp"'
    else:
        h = ' android:layout_height="wrap_content"'
    if children:
        return '%s<%s android:id="@+id/%s" android:layout_width="match_parent"%s%s>\n%s%s</%s>\n' % (indent, tag, vid, h, extra, children, indent, tag)
    return '%s<%s android:id="@+id/%s" android:layout_width="match_parent"%s%s />\n' % (indent, tag, vid, h, extra)

made = []
for name, L in sorted(layouts.items()):
    if name in have.get('layout', set()): continue
    views = L['views']
    item = L['item']
    order = list(views.items())
    swipe = [v for v, t in order if t.endswith('SwipeRefreshLayout')]
    group = [v for v, t in order if t.split('.')[-1] == 'RadioGroup']
    lists = [v for v, t in order if t.split('.')[-1] in ('RecyclerView', 'ListView', 'GridView')]
    radios = [v for v, t in order if t.split('.')[-1] == 'RadioButton']
    nested = {}
    if swipe and lists: nested[swipe[0]] = [lists[0]]
    if group and radios: nested[group[0]] = radios
    inner = {c for cs in nested.values() for c in cs}
    body = ''
    for vid, typ in order:
        if vid in inner: continue
        kids = ''
        for c in nested.get(vid, []):
            kids += view_xml(c, views[c], True, '        ').replace('android:layout_height="0dp" android:layout_weight="1"', 'android:layout_height="match_parent"').replace('android:layout_height="160dp"', 'android:layout_height="match_parent"')
            if views[vid].split('.')[-1] == 'RadioGroup':
                kids = kids.replace('android:layout_width="match_parent"', 'android:layout_width="0dp" android:layout_weight="1"')
        x = view_xml(vid, typ, item, '    ', kids)
        if kids and views[vid].split('.')[-1] == 'RadioGroup': x = x.replace('<RadioGroup ', '<RadioGroup android:orientation="horizontal" ', 1)
        body += x
    hgt = 'wrap_content' if item else 'match_parent'
    xml = ('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
           '    android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">\n%s</LinearLayout>\n') % (hgt, body)
    os.makedirs(RES + '/layout', exist_ok=True)
    open(RES + '/layout/%s.xml' % name, 'w').write(xml)
    made.append('layout/' + name)
    have.setdefault('id', set()).update(views)

# ---------- values ----------
def values_file(fname, entries):
    if not entries: return
    p = RES + '/values/' + fname
    old = open(p, encoding='utf-8').read().replace('</resources>\n', '') if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    open(p, 'w').write(old + ''.join(entries) + '</resources>\n')

ids = [n for n in sorted(refs.get('id', {})) if n not in have.get('id', set())]
values_file('ids.xml', ['    <item name="%s" type="id" />\n' % n for n in ids])
values_file('strings.xml', ['    <string name="%s">%s</string>\n' % (n, escape(words(n))) for n in sorted(refs.get('string', {})) if n not in have.get('string', set())])
values_file('colors.xml', ['    <color name="%s">%s</color>\n' % (n, color_of(n)) for n in sorted(refs.get('color', {})) if n not in have.get('color', set())])
values_file('dimens.xml', ['    <dimen name="%s">%s</dimen>\n' % (n, '14sp' if 'text' in n.lower() or 'size' in n.lower() else '16dp') for n in sorted(refs.get('dimen', {})) if n not in have.get('dimen', set())])
styles = []
for n in sorted(refs.get('style', {})):
    if n in have.get('style', set()): continue
    low = n.lower()
    if 'anim' in low:
        styles.append('    <style name="%s">\n        <item name="android:windowEnterAnimation">@android:anim/fade_in</item>\n        <item name="android:windowExitAnimation">@android:anim/fade_out</item>\n    </style>\n' % n)
    elif 'dialog' in low or 'window' in low or 'pop' in low:
        styles.append('    <style name="%s" parent="@android:style/Theme.Dialog">\n        <item name="android:windowNoTitle">true</item>\n        <item name="android:windowBackground">@android:color/transparent</item>\n    </style>\n' % n)
    else:
        c = '#FFE53935' if 'must' in low else ('#FFFFFFFF' if 'white' in low else ('#FF8A8A8A' if 'gray' in low else '#FFE5A02B'))
        styles.append('    <style name="%s">\n        <item name="android:textColor">%s</item>\n        <item name="android:textSize">14sp</item>\n    </style>\n' % (n, c))
values_file('styles.xml', styles)
values_file('arrays.xml', ['    <string-array name="%s">\n        <item>%s</item>\n    </string-array>\n' % (n, escape(words(n))) for n in sorted(refs.get('array', {})) if n not in have.get('array', set())])

# ---------- art ----------
for kind in ('drawable', 'mipmap'):
    for n in sorted(refs.get(kind, {})):
        if n in have.get(kind, set()): continue
        col = color_of(n)
        if col == '#00000000': col = '#FFDDDDDD'
        low = n.lower()
        circle = any(k in low for k in ('icon', 'head', 'avatar', 'point', 'dot', 'circle', 'logo'))
        if 'select' in low or 'check' in low or 'switch' in low:
            os.makedirs(RES + '/drawable', exist_ok=True)
            open(RES + '/drawable/%s.xml' % n, 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                '    <item android:state_pressed="true"><shape><solid android:color="#FF8A8A8A" /><corners android:radius="4dp" /></shape></item>\n'
                '    <item android:state_selected="true"><shape><solid android:color="#FFE5A02B" /><corners android:radius="4dp" /></shape></item>\n'
                '    <item android:state_checked="true"><shape><solid android:color="#FFE5A02B" /><corners android:radius="4dp" /></shape></item>\n'
                '    <item><shape><solid android:color="#FFDDDDDD" /><corners android:radius="4dp" /></shape></item>\n</selector>\n')
        else:
            png(RES + '/%s/%s.png' % (kind, n), col, 48, 48, circle)
        made.append(kind + '/' + n)
print('made', len(made), 'files;', len(ids), 'ids', file=sys.stderr)
