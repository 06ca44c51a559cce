/*
 * One UnaryFunction class whose behavior is picked by an integer opcode, with shared instances for
 * opcodes 0 to 5 and a ContactsRepository constructor that selects the contact-list mapping.
 * Opcodes 0 to 5 cover a descriptor name check, a fresh concurrent map, a constant true, an
 * empty-simple-name test, parameter type rendering and module display names. Any other opcode
 * takes the list branch. The repository argument itself is not kept.
 */
package max;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MapperFunction implements UnaryFunction {
  public static final MapperFunction OPCODE_0 = new MapperFunction(0);
  public static final MapperFunction OPCODE_1 = new MapperFunction(1);
  public static final MapperFunction OPCODE_2 = new MapperFunction(2);
  public static final MapperFunction OPCODE_3 = new MapperFunction(3);
  /**
   * Used by ReflectRenderingKt.renderFunction to render each value parameter's type.
   */
  public static final MapperFunction OPCODE_4 = new MapperFunction(4);
  public static final MapperFunction OPCODE_5 = new MapperFunction(5);
    public final int opcode;

  public MapperFunction(int opcode) {
        this.opcode = opcode;
    }

  public MapperFunction(ContactsRepository repository) {
    // Opcode 6 has no case of its own, so it falls to the default list branch.
    this.opcode = 6;
  }

  @Override
  public final Object invoke(Object value) {
    int opcode = this.opcode;
    switch (opcode) {
        case 0: {
      CallableMemberKind descriptor = (CallableMemberKind) value;
      int version = DescriptorLookup.version;
      return CollectionUtils.contains(NameSets.SPECIAL_NAMES, DescriptorNames.nameOf(descriptor));
        }
        case 1: {
      Class<?> type = (Class<?>) value;
      CacheHolder caches = Caches.DEFAULT;
      // The Class input is ignored and a new empty map is returned on every call.
      return new ConcurrentHashMap<>();
        }
        case 2:
        return Boolean.TRUE;
        case 3:
        // Anonymous classes have an empty simple name, so this yields true for them.
        return ((Class) value).getSimpleName().length() == 0 ? true : false;
        case 4: {
      TypedDescriptor parameter = (Slot) value;
      TypeRenderer renderer = ReflectRenderingKt.RENDERER;
      TypeModel type = parameter.getType();
      return ReflectRenderingKt.RENDERER.renderType(type);
        }
        case 5: {
      AbstractModuleDescriptor module = (AbstractModuleDescriptor) value;
      Modifiers.Default modifiers = Modifiers.Default.INSTANCE;
      return module.getDisplayName();
        }
        default: {
      List list = (List) value;
      // The output list is presized from the input and holds one ContactBatch per input item, in
      // input order.
      ArrayList result = new ArrayList<>(CollectionSizes.sizeOrDefault(list));
      int index = 0;
      for (Object itemAt : list) {
        int nextIndex = index + 1;
        ContactBatch previous = null;
        // index goes negative only after int overflow past Integer.MAX_VALUE items, which is
        // reported instead of continuing.
        if (index < 0) {
          CollectionChecks.throwIndexOverflow();
          throw null;
        }
        Object previousContact = CollectionUtils.getOrNull(index - 1, list);
        ContactBatch current;
        // Plain contacts are converted to ContactBatch, and the previous item is used only if it
        // has the same kind, so a SimpleDisplayableContact after a ContactBatch gets a null
        // previous, and the reverse does too.
        if (itemAt instanceof SimpleDisplayableContact) {
          SimpleDisplayableContact previousSimple;
          if (previousContact instanceof SimpleDisplayableContact) {
            previousSimple = (SimpleDisplayableContact) previousContact;
          } else {
            previousSimple = null;
          }

          if (previousSimple != null) {
            previous = ContactConverters.toBatch(previousSimple);
          }

          current = ContactConverters.toBatch((SimpleDisplayableContact) itemAt);
        } else {
          // Items that are not SimpleDisplayableContact must be ContactBatch, or the cast below
          // throws ClassCastException.
          if (previousContact instanceof ContactBatch) {
            previous = (ContactBatch) previousContact;
          }

          current = (ContactBatch) itemAt;
        }

        // Each item is compared with its converted predecessor before being added, and the
        // returned list holds the converted items, not the originals.
        ContactsRepository.markNameMismatch(previous, current);
        result.add(current);
        index = nextIndex;
      }
      return result;
        }
    }
  }
}
