// Stand-in for the AppCompat library of Basic-for-Android (not served by any registry): the module's
// handle on AppCompat; nothing is called on it.
package de.amberhome.objects.appcompat;

public class AppCompatBase {
}
