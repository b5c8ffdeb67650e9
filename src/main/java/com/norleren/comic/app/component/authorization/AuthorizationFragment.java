package com.norleren.comic.app.component.authorization;

import b.l.a.h_2;

/**
 * Declares no fields or methods; its binding keeps no views on it.
 */
public class AuthorizationFragment extends h_2 {
}
