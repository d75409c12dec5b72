// Stand-in for the input type of androidx.fragment's registry lookup function (library internal).
package arch;

public final class FunctionInput {
}
