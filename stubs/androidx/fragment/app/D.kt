// Stand-in: androidx.fragment has no class D; DatabaseBuilder's kind-7 constructor takes one. A bare class.
package androidx.fragment.app

class D
