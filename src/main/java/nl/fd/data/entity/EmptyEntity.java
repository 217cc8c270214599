package nl.fd.data.entity;

/**
 * Entity without any fields.
 */
public final class EmptyEntity {
}
