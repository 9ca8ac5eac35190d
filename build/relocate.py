#!/usr/bin/env python3
"""Rewrites a Kotlin compiler plugin built for kotlin-compiler-embeddable (shaded IntelliJ
packages under org.jetbrains.kotlin.) so that it loads in kotlin-compiler, which the Maven
plugin runs. Usage: relocate.py IN.jar OUT.jar"""
import re, struct, sys, zipfile

KEEP = re.compile(rb"(org[/.]jetbrains[/.]kotlin[/.])(com[/.]intellij|com[/.]google|org[/.]jdom|org[/.]picocontainer|it[/.]unimi|com[/.]fasterxml|gnu[/.]trove|javax[/.]inject|org[/.]codehaus|org[/.]apache)")


def relocate(data):
    return KEEP.sub(lambda m: m.group(2), data)


def rewrite_class(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = relocate(data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item.filename)
        if item.filename.endswith(".class"):
            data = rewrite_class(data)
        elif item.filename.startswith("META-INF/services/"):
            data = relocate(data)
        dst.writestr(item.filename, data)
