/*
 * Lists the language codes that select level label columns and level-order resources.
 */
package com.brirotor.soccerlogoquiz;

public enum Languages
{
    en,es,nl,pt,zh,fr,de,it,ja,ar,tr
}
