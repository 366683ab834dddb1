/*
 * Identifies a persisted row by class, table name and id value. One constructor takes the class
 * and reads its name; the other takes the name and loads the class, so both fields are always
 * filled. Equality and hashing use the class name, table name and id but not the Class object, so
 * keys built by either constructor with the same name, table and id are equal.
 */
package br.com.eldavo.metadados.domain.resolutor;

import br.com.eldavo.framework.ddd.IValueObject;

import java.io.Serializable;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ChavePrimariaVO implements Serializable, IValueObject<ChavePrimariaVO> {

	private static final long serialVersionUID = 1L;

	private final String nomeTabela;

	private final Object valorId;
	
	private final Class<?> classe;
	
	private final String nomeClasse;
	

    /**
     * Construtor para ser usado quando se tem acesso a classe do objeto.
     * 
     * @param pClasse
     * @param pNomeTabela
     * @param pValorId
     */
	public ChavePrimariaVO( Class<?> pClasse, String pNomeTabela, Object pValorId ) {
		super();
		Validate.notNull( pClasse );
		// notEmpty fails with IllegalArgumentException on null or an empty string, and the id must
		// be non-null.
		Validate.notEmpty( pNomeTabela );
		Validate.notNull( pValorId );
		this.classe = pClasse;
		this.nomeClasse = this.classe.getName();
		this.nomeTabela = pNomeTabela;
		this.valorId = pValorId;
	}
	
    /**
     * Construtor para ser usado quando se tem acesso apenas ao nome da classe do objeto. 
     * 
     * @param pNomeClasse
     * @param pNomeTabela
     * @param pValorId
     */
    public ChavePrimariaVO( String pNomeClasse, String pNomeTabela, Object pValorId ) {
        super();
        Validate.notEmpty( pNomeClasse );
        Validate.notEmpty( pNomeTabela );
        Validate.notNull( pValorId );
        this.nomeClasse = pNomeClasse;
        try {
            // Loading by name uses this class's loader and may initialise the named class; an
            // unknown name surfaces as IllegalArgumentException wrapping the
            // ClassNotFoundException.
            this.classe = Class.forName( pNomeClasse );
        } catch ( ClassNotFoundException e ) {
            throw new IllegalArgumentException(e);
        }
        this.nomeTabela = pNomeTabela;
        this.valorId = pValorId;
    }

    @Override
	public boolean equals( Object obj ) {
		if ( this == obj ) return true;
		if ( obj == null ) return false;
		if ( this.getClass() != obj.getClass() ) return false;
		ChavePrimariaVO other = (ChavePrimariaVO) obj;
		if ( this.nomeClasse == null ) {
			if ( other.nomeClasse != null ) return false;
		} else if ( !this.nomeClasse.equals( other.nomeClasse ) ) return false;
		if ( this.nomeTabela == null ) {
			if ( other.nomeTabela != null ) return false;
		} else if ( !this.nomeTabela.equals( other.nomeTabela ) ) return false;
		if ( this.valorId == null ) {
			if ( other.valorId != null ) return false;
		} else if ( !this.valorId.equals( other.valorId ) ) return false;
		return true;
	}

	public Class<?> getClasse() {
		return this.classe;
	}

	public String getNomeClasse() {
		return this.nomeClasse;
	}

	public String getNomeTabela() {
		return this.nomeTabela;
	}

	public Object getValorId() {
		return this.valorId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ( this.nomeClasse == null ? 0 : this.nomeClasse.hashCode() );
		result = prime * result + ( this.nomeTabela == null ? 0 : this.nomeTabela.hashCode() );
		// Same three fields as equals, folded with multiplier 31, so equal keys hash alike.
		result = prime * result + ( this.valorId == null ? 0 : this.valorId.hashCode() );
		return result;
	}

	@Override
	public boolean mesmoValorQue( ChavePrimariaVO pChavePrimariaVO ) {
		// Value comparison is plain equals over class name, table and id.
		return equals(pChavePrimariaVO);
	}

	@Override
	public String toString() {
		// Output lists class name, table and id in that order, using ToStringBuilder's default
		// style.
		return new ToStringBuilder( this ).append( this.nomeClasse )
											.append( this.nomeTabela )
											.append( this.valorId )
											.toString();
	}

	
}
