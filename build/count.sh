#!/usr/bin/env bash
# Prints how many of the first commit's source files this build compiled (all but those on build/excluded.txt).
cd "$(dirname "$0")/.."
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1)
all=$(git ls-tree -r --name-only "$first" src/main/java | grep -cE '\.(kt|java)$')
out=$(grep -vE '^\s*(#|$)' build/excluded.txt | sed 's|^|src/main/java/|' | sort -u | comm -12 - <(git ls-tree -r --name-only "$first" src/main/java | sort) | wc -l)
echo "Compiled $((all - out)) of the first commit's $all source files ($out on build/excluded.txt)."
